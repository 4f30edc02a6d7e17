package com.talnora.vk.util;

import android.app.Activity;

/**
 * Stand-in for the VK sign-in library's manager, which can't be had here. Only what the SDK
 * calls: init with the game's Activity.
 */
public class VKManager {

    private static VKManager instance;
    private Activity activity;

    public static VKManager getInstance() {
        if (instance == null) {
            instance = new VKManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
