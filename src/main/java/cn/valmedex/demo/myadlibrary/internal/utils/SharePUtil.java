/*
 * Static reads and writes on one private preferences file. Each call fetches the SharedPreferences
 * from the given context, and each put ends with apply, which writes to disk in the background
 * while the new value is readable at once.
 */
package cn.valmedex.demo.myadlibrary.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's values kept in its own SharedPreferences file.
 */
public class SharePUtil {

    /**
     * Changing this name moves every stored count and time to a fresh, empty file.
     */
    public static final String PREFS_NAME = "ad_library";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
