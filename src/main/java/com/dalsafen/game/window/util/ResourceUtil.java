/*
 * Answers questions about the device's screen and looks up resources by name through
 * EfunResourceUtil.
 */
package com.dalsafen.game.window.util;

import android.content.Context;
import android.content.res.Configuration;

import com.talnora.core.tools.EfunResourceUtil;

public class ResourceUtil {

    /**
     * Anything that is not landscape counts as portrait, so an undefined orientation also reads as
     * portrait.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A tablet is a screen of size "large" or more. */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, so both large and xlarge screens pass the check
        // below.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Delegates unchanged; what comes back for an unknown name is up to EfunResourceUtil.
     */
    public static int getResourcesIdByName(Context context, String type, String name) {
        return EfunResourceUtil.getResourcesIdByName(context, type, name);
    }

    /** The string resource prefix + "_" + name, e.g. the area's "en_epd_url_icon". */
    public static String findStringByPrefix(Context context, String prefix, String name) {
        return EfunResourceUtil.findStringByName(context, prefix + "_" + name);
    }
}
