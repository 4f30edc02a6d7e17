/*
 * Stand-in for BluePay's Client (Bluemobile carrier billing), which can't be had here.
 * Only the members the SDK calls.
 */
package com.bluepay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bluepay.interfaceClass.BlueInitCallback;

/** Starts BluePay. Here init always succeeds, and no carrier is known. */
public class Client {

    /** The SIM's carrier, e.g. "xl" or "viettel"; none here. */
    public static String telcoName = "";

    /** Answers "200" on the UI thread, as BluePay does once it is ready. */
    public static boolean init(Activity activity, final BlueInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.initComplete("200", "BluePay stand-in ready"));
        return true;
    }

    public static void exit() {
    }
}
