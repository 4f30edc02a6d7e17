package com.talnora.google;

import android.app.Activity;

/**
 * Stand-in for the Google sign-in wrapper, which can't be had here. signIn hands the callback the
 * id token of the player signed in to Google on this device ("google-token-" + player).
 */
public class GoogleSignIn {

    /** The Google player of this device; only code among the tests changes it. */
    public static String player = "player1";

    public interface SignInCallBack {
        void onSignIn(String idToken);
    }

    public void signIn(Activity activity, SignInCallBack callBack) {
        callBack.onSignIn("google-token-" + player);
    }
}
