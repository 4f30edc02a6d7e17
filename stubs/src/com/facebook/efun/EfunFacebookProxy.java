package com.facebook.efun;

import android.app.Activity;

/**
 * Stand-in for the Facebook sign-in proxy, which can't be had here. login hands the callback the
 * access token of the player signed in to Facebook on this device ("fb-token-" + player).
 */
public class EfunFacebookProxy {

    /** The Facebook player of this device; only code among the tests changes it. */
    public static String player = "player1";

    public interface LoginCallBack {
        void onLogin(String accessToken);
    }

    public void login(Activity activity, LoginCallBack callBack) {
        callBack.onLogin("fb-token-" + player);
    }
}
