/*
 * Keeps three global switches. enableDebug sets logFlag and can_log_debug together, and info gates
 * info lines. Error lines ignore all three and always reach Log.e. Every message goes through
 * String.valueOf, so a null message logs as the text null.
 */
package com.talnora.core.tools;

import android.util.Log;

/** The SDK's log: debug lines only while debug is on, info lines while info is on. */
public class EfunLogUtil {

    private static final String TAG = "efun";

    /** 2 while debug logging is on. */
    public static int logFlag = 0;
    public static String can_log_debug = "false";
    private static boolean info = true;

    public static void enableDebug(boolean enable) {
        logFlag = enable ? 2 : 0;
        can_log_debug = String.valueOf(enable);
    }

    public static void enableInfo(boolean enable) {
        info = enable;
    }

    public static void logD(String msg) {
        logD(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        // Only logFlag is checked, so assigning it directly instead of through enableDebug leaves
        // can_log_debug out of step.
        if (logFlag == 2) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logI(String msg) {
        logI(TAG, msg);
    }

    public static void logI(String tag, String msg) {
        if (info) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logE(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logE(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
