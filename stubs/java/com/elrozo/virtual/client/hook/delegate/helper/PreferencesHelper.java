/*
 * Stand-in for the engine's delegate preferences (com.elrozo.virtual): the last start time and
 * the count of close starts, kept in the given (clone's) context.
 */
package com.elrozo.virtual.client.hook.delegate.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("virtual_delegate", Context.MODE_PRIVATE);
    }

    public static long getLastOpenApp(Context context) {
        return preferences(context).getLong("LastOpenApp", 0);
    }

    public static void setLastOpenApp(Context context, long time) {
        preferences(context).edit().putLong("LastOpenApp", time).apply();
    }

    public static int getOpenCount(Context context) {
        return preferences(context).getInt("OpenCount", 0);
    }

    public static void setOpenCount(Context context, int count) {
        preferences(context).edit().putInt("OpenCount", count).apply();
    }
}
