package com.talnora.twitter;

import android.app.Activity;

/**
 * Stand-in for the Twitter sign-in service behind EfunTwitterButton, which can't be had here.
 * authorize hands the callback the token of the player signed in to Twitter on this device
 * ("twitter-token-" + player).
 */
public class TwitterLogin {

    /** The Twitter player of this device; only code among the tests changes it. */
    public static String player = "player1";

    public interface AuthCallBack {
        void onAuthorized(String token);
    }

    public void authorize(Activity activity, AuthCallBack callBack) {
        callBack.onAuthorized("twitter-token-" + player);
    }
}
