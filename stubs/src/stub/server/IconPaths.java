package stub.server;

import java.io.IOException;

/**
 * Stand-in (part of StandInServer) for the icon server the floating button's circle menu loads its
 * items' icons from (the "en" area's settings epd_url_icon and epd_icon_root, which choose the efun
 * folder): /cdn/platformButtonIcon/android/v2/efun/ITEM.png, a plain circle in each item's own colour.
 */
public class IconPaths {

    /** The menu's items and their colours. */
    private static final Object[][] ITEMS = {
        {"cs", 0x1E88E5},
        {"platformStore", 0xFFB300},
        {"fgame", 0x8E24AA},
        {"fhide", 0x6D4C41},
        {"person", 0xE53935},
        {"summary", 0x00ACC1},
    };

    public static void register(StandInServer server) throws IOException {
        for (Object[] item : ITEMS) {
            server.bytes("/cdn/platformButtonIcon/android/v2/efun/" + item[0] + ".png", "image/png",
                    Pictures.png(96, 96, Pictures.Shape.CIRCLE, (Integer) item[1]));
        }
    }
}
