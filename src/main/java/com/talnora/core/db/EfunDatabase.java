/*
 * Each call opens the named SharedPreferences file in private mode and reads or writes one key.
 * Writes use commit, so the value is stored synchronously before the call returns.
 */
package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/** Simple key-value files ("Efun.db", "common.db", ...) kept in the app's private storage. */
public class EfunDatabase {

    private static SharedPreferences file(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The string and long savers share a name, and the overload is picked by the value's static
     * type: an int such as 5 widens to the long version.
     */
    public static void saveSimpleInfo(Context context, String name, String key, String value) {
        file(context, name).edit().putString(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String name, String key, long value) {
        file(context, name).edit().putLong(key, value).commit();
    }

    public static void saveSimpleInteger(Context context, String name, String key, int value) {
        file(context, name).edit().putInt(key, value).commit();
    }

    /** The stored text, or "" when there is none. */
    public static String getSimpleString(Context context, String name, String key) {
        return file(context, name).getString(key, "");
    }

    /**
     * Returns 0L for a missing key, so a caller cannot tell a stored 0 from no entry;
     * getSimpleInteger behaves the same way with 0.
     */
    public static long getSimpleLong(Context context, String name, String key) {
        return file(context, name).getLong(key, 0L);
    }

    public static int getSimpleInteger(Context context, String name, String key) {
        return file(context, name).getInt(key, 0);
    }
}
