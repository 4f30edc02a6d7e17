package com.talnora.vk.util;

import android.app.Activity;

/**
 * Stand-in for the VK sign-in library's manager, which can't be had here: init with the game's
 * Activity, and login, which hands the callback the access token of the player signed in to VK
 * on this device ("vk-token-" + player).
 */
public class VKManager {

    /** The VK player of this device; only code among the tests changes it. */
    public static String player = "player1";

    private static VKManager instance;
    private Activity activity;

    public interface LoginCallBack {
        void onLogin(String accessToken);
    }

    public static VKManager getInstance() {
        if (instance == null) {
            instance = new VKManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        callBack.onLogin("vk-token-" + player);
    }
}
