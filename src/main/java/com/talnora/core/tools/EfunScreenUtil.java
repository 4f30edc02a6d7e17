/*
 * Each getInStance call reads the display metrics into a new object, so the sizes reflect the
 * moment of creation. The orientation and size checks read the configuration of the context passed
 * to them at every call.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/** The screen's size in pixels and its orientation. */
public class EfunScreenUtil {

    private final DisplayMetrics metrics;

    private EfunScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static EfunScreenUtil getInStance(Activity activity) {
        return new EfunScreenUtil(activity);
    }

    public int getPxWidth() {
        return metrics.widthPixels;
    }

    public int getPxHeight() {
        return metrics.heightPixels;
    }

    public boolean isPortrait(Context context) {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A phone is a screen smaller than "large". */
    public boolean isPhone(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
