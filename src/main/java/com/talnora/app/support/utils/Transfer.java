package com.talnora.app.support.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** Moves between the platform's screens. */
public class Transfer {

    /** Back to the screen before the current one; the last one closes the platform. */
    public static void finishFragment(Activity activity) {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
