/*
 * Wraps android.util.Log and checks the enabled flag before every write.
 */
package cn.valmedex.demo.myadlibrary.internal.utils;

import android.util.Log;

/**
 * The ad library's log, written only while enabled.
 */
public class MyLog {

    /**
     * Public, mutable and read on every call, so setting it to false silences the library's logs
     * at once; it starts as true.
     */
    public static boolean enabled = true;

    public static final String TAG = "AdLibrary";
    public static final String AD_TAG = "AdLibrary_AD";
    public static final String DOT_TAG = "AdLibrary_DOT";
    public static final String EVENT_TAG = "AdLibrary_EVENT";

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * Same as log, at the Log.d level.
     */
    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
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
}
