package com.talnora.core.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.talnora.core.db.EfunDatabase;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/** Facts of this device and app. */
public class EfunLocalUtil {

    private static final String UUID_KEY = "EFUN_UUID";

    /**
     * Android gives apps no real MAC address any more, so the device's Android id stands for it:
     * stable for one device and app, different between devices.
     */
    public static String getLocalMacAddress(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? getEfunUUid(context) : id;
    }

    /** No IMEI is readable without a privileged permission; the SDK's own device id stands for it. */
    public static String getLocalImeiAddress(Context context) {
        return getEfunUUid(context);
    }

    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            EfunLogUtil.logE("no ip address", e);
        }
        return "";
    }

    /** A random id made once for this installation and kept in Efun.db. */
    public static String getEfunUUid(Context context) {
        String id = EfunDatabase.getSimpleString(context, "Efun.db", UUID_KEY);
        if (EfunStringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            EfunDatabase.saveSimpleInfo(context, "Efun.db", UUID_KEY, id);
        }
        return id;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isNetworkAvaiable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
