/*
 * Static wrapper over one SharedPreferences instance that init stores. Every getter and setter
 * goes through it, so calling one before init throws a NullPointerException.
 */
package com.rennonex.android.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Application-wide key/value settings kept in the default shared preferences. init must run first.
 */
public class AndroidConfig {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }
}
