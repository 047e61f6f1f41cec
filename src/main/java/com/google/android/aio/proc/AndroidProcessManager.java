/*
 * Lists processes by scanning the numeric directories under /proc and wrapping each pid in an
 * AndroidAppProcess, and provides debug logging gated by a static flag.
 */
package com.google.android.aio.proc;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AndroidProcessManager {

    /**
     * Public and mutable; while false, both log methods return without formatting or logging
     * anything.
     */
    public static boolean debug = false;

    public static List<AndroidAppProcess> listProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
        // Directory names that are not integers throw NumberFormatException and are skipped.
        for (File dir : new File("/proc").listFiles()) {
            int pid;
            if (!dir.isDirectory()) {
                continue;
            }
            try {
                pid = Integer.parseInt(dir.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            // Processes that AndroidAppProcess rejects are dropped silently, and read failures are
            // only logged, so one unreadable pid does not stop the scan.
            try {
                processes.add(new AndroidAppProcess(pid));
            } catch (AndroidAppProcess.NotAndroidAppProcessException e) {
                // not an app process; skip it
            } catch (IOException e2) {
                logDebugThrowable(e2, "Error reading from /proc/%d.", new Object[]{Integer.valueOf(pid)});
            }
        }
        return processes;
    }

    public static void logDebug(String msg, Object... args) {
        if (debug) {
            // Formatting runs only when args are given, so logDebug("100%") logs the text as is
            // instead of throwing in String.format.
            if (args.length != 0) {
                msg = String.format(msg, args);
            }
            Log.d("AndroidProcesses", msg);
        }
    }

    public static void logDebugThrowable(Throwable e, String msg, Object... args) {
        if (debug) {
            if (args.length != 0) {
                msg = String.format(msg, args);
            }
            Log.d("AndroidProcesses", msg, e);
        }
    }
}
