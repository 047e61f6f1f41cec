/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). The served SDK sends
 * to Tencent's hosts, one of them fixed with no setting to point it elsewhere, and it reports every
 * uncaught exception of the process there; this project may reach no such host. The stand-in is a
 * plain one: crash reports stay on the device, and starting them only says so in the log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // Only logs; unlike Bugly, no uncaught-exception handler is installed.
        Log.i("CrashReport", "crash reports of " + appId + " stay on the device");
    }
}
