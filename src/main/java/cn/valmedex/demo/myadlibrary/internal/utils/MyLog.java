package cn.valmedex.demo.myadlibrary.internal.utils;

import android.util.Log;

/**
 * The ad library's log, written only while enabled.
 */
public class MyLog {

    public static boolean enabled = true;

    public static final String TAG = "AdLibrary";
    public static final String TAG_AD = "AdLibrary_AD";
    public static final String AD_TAG = TAG_AD;
    public static final String TAG_DOT = "AdLibrary_DOT";
    public static final String DOT_TAG = TAG_DOT;
    public static final String TAG_EVENT = "AdLibrary_EVENT";
    public static final String EVENT_TAG = TAG_EVENT;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    /** Records an event of the ad funnel (request, fill, show, click). */
    public static void write(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
