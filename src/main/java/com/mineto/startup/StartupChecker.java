/*
 * A lazily created singleton whose check compares this process's name, taken from ActivityManager,
 * with the package name. Without mainProcessOnly it always passes. With it, a missing
 * ActivityManager, a missing process list or no entry for this pid all fail the check.
 */
package com.mineto.startup;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Decides whether the SDK may start itself in the current process.
 */
public class StartupChecker {

    /**
     * volatile makes the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    public static volatile StartupChecker instance;

    public static StartupChecker getInstance() {
        if (instance == null) {
            synchronized (StartupChecker.class) {
                if (instance == null) {
                    instance = new StartupChecker();
                }
            }
        }
        return instance;
    }

    /**
     * With mainProcessOnly, passes only in the process named after the package (the app's main
     * process), not in its other processes.
     */
    public boolean check(boolean mainProcessOnly, Context context) {
        if (!mainProcessOnly) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the entry for this pid decides; a process named like the package plus
                // :remote differs from the package name and fails.
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
