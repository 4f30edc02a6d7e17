package com.talnora.core.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    private static final String[] PHONE_STORAGE = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when the phone and storage permissions are held. Otherwise asks for those that are
     * missing with the given request code and returns false; the answer comes to the Activity's
     * onRequestPermissionsResult.
     */
    public static boolean requestPermissions_PHONE_STORAGE(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<String>();
        for (String permission : PHONE_STORAGE) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }
}
