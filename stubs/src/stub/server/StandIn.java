package stub.server;

import java.io.IOException;

/** Starts the stand-in server (for the SDK's servers, which can't be had here) with every part's paths. */
public class StandIn {

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        // each part's paths, one register call a part
        PayPaths.register(server);
        SdkDataPaths.register(server);
        LoginPaths.register(server);
        AdsPaths.register(server);
        InvitePaths.register(server);
        PlatformPaths.register(server);
        PlatformPersonPaths.register(server);
        PlatformSummaryPaths.register(server);
        IconPaths.register(server);
        return server.start();
    }
}
