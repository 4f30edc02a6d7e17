package com.quavitec.efun.example;

import android.content.Context;
import android.net.Uri;

import com.talnora.core.res.EfunResConfiguration;

import java.net.BindException;

import stub.server.StandIn;

/** Starts the stand-in server once, on the port that the SDK's settings name. */
public class StandInForTests {

    private static boolean started;

    public static synchronized void ensureStarted(Context context) throws Exception {
        if (started) {
            return;
        }
        int port = Uri.parse(EfunResConfiguration.getLoginPreferredUrl(context)).getPort();
        try {
            StandIn.start(port);
        } catch (BindException alreadyUp) {
            // a server of an earlier test sandbox in this JVM still answers on the port
        }
        started = true;
    }
}
