/*
 * Static helpers that store and read single values in the app's default shared preferences, with
 * one writer overload and one getter for each of boolean, int, long and String. Each write opens a
 * new editor and calls apply, so the value is visible to readers at once and reaches disk in the
 * background. Each getter returns the caller's default when the key is absent.
 */
package com.solrivan.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the default shared preferences. Writes are applied asynchronously.
 */
public class SettingsUtils {

    /**
     * Protected, so a subclass can extend it; every member here is static and needs no instance.
     */
    protected SettingsUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void addPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void addPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void addPreference(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void addPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A key that was stored under another type makes the preferences getter throw
     * ClassCastException instead of returning the default; the same holds for the other getters.
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }
}
