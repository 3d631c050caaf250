/*
 * Static access to one private SharedPreferences file named app_config. Most methods resolve it
 * through BaseApplication.instance, so that field must be set before they are called; the
 * string-set methods take a context instead, and both paths end at the application context. Writes
 * go through apply(), which updates the in-memory values at once and writes to disk in the
 * background without reporting failure.
 */
package com.sudao.basemodule.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sudao.basemodule.base.BaseApplication;

import java.util.Collections;
import java.util.Set;

/**
 * The app's global preferences ("app_config"), reached through the application context.
 */
public class SPHelper {

    private static final String NAME = "app_config";

    private static SharedPreferences getPreferences() {
        // If BaseApplication.instance is still null, the call on it below throws
        // NullPointerException.
        return getPreferences(BaseApplication.instance);
    }

    private static SharedPreferences getPreferences(Context context) {
        // Going through the application context gives the same file whichever context the caller
        // passes.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        // apply() returns before the disk write, so a later read in this process already sees the
        // new value.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The kept set, or an empty set. The result must not be modified.
     */
    public static Set<String> getStringSet(Context context, String key) {
        Set<String> set = getPreferences(context).getStringSet(key, null);
        // A missing key yields an immutable empty set instead of null, so callers can iterate
        // without a null check.
        return set == null ? Collections.<String>emptySet() : set;
    }

    /**
     * A null value removes the key.
     */
    public static void putStringSet(Context context, String key, Set<String> values) {
        getPreferences(context).edit().putStringSet(key, values).apply();
    }
}
