/*
 * Reads and writes plain long and string values in one private preferences file shared by all
 * callers, so keys must be unique across them.
 */
package com.google.android.aio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values shared by the cleaner and charger SDKs and the Network response cache, in one
 * SharedPreferences file.
 */
public class PrefUtils {

    /**
     * Changing this name points every reader at a new, empty file, and all values saved so far
     * would be lost to them.
     */
    public static final String PREFS_NAME = "aio_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
