/*
 * Gathers device and app state for the rest of the SDK: install times, screen and keyguard state,
 * running packages, a package's declared priority, and network, call and charging state. It also
 * opens the camera or calculator. Each helper is a static call on a Context. Most catch platform
 * failures and return a neutral value (0, false, idle) or just log, so callers get an answer
 * instead of an exception.
 */
package com.google.android.aio.common.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.proc.AndroidAppProcess;
import com.google.android.aio.proc.AndroidProcessManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AndroidUtil {

    /** The application meta-data key under which an app states its priority (PriorityUtil). */
    public static final String META_PRIORITY = "com.google.android.aio.priority";

    /**
     * Failures such as unregistering a receiver that was never registered, which throws
     * IllegalArgumentException, are logged rather than passed on.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "registerReceiver " + e);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "unregisterReceiver " + e);
        }
    }

    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            // 0 when the package lookup fails, which callers will read as the start of the epoch.
            return 0;
        }
    }

    public static long getLastUpdateTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getInstallTime(Context context) {
        // Same value as getFirstInstallTime, so app updates do not reset it.
        return getFirstInstallTime(context);
    }

    /** The time from which the enforce intervals count when the user never disabled a feature. */
    public static long getReferenceTime(Context context) {
        return getFirstInstallTime(context);
    }

    public static boolean getScreenState(Context context) {
        // Same as isScreenOn.
        return isScreenOn(context);
    }

    public static boolean getKeyguardLockState(Context context) {
        // True while the lock screen is showing.
        return keyguard(context).isKeyguardLocked();
    }

    public static boolean getKeyguardSecureState(Context context) {
        // True when a PIN, pattern or password, or a locked SIM, secures the keyguard.
        return keyguard(context).isKeyguardSecure();
    }

    public static boolean getKeyguardRestrictedInputModeState(Context context) {
        return keyguard(context).inKeyguardRestrictedInputMode();
    }

    private static KeyguardManager keyguard(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive decides what counts as screen on here; a missing service gives false.
        return pm != null && pm.isInteractive();
    }

    /**
     * The packages of the running app processes, from /proc and from the ActivityManager, as a
     * list that callers may change.
     */
    public static List<String> getRunningPackageNames(Context context) {
        // The LinkedHashSet drops packages that both sources report and keeps first-seen order,
        // with the /proc entries first.
        Set<String> names = new LinkedHashSet<>();
        try {
            for (AndroidAppProcess process : AndroidProcessManager.listProcesses()) {
                names.add(process.getPackageName());
            }
        } catch (Exception e) {
            // A failed /proc read is logged and the ActivityManager list is still used.
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "listProcesses " + e);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pkgList != null) {
                    for (String pkg : info.pkgList) {
                        names.add(pkg);
                    }
                } else {
                    // Without a package list the process name before any ':' is used, so
                    // "com.example.app:remote" gives "com.example.app".
                    names.add(info.processName.split(":")[0]);
                }
            }
        }
        return new ArrayList<>(names);
    }

    /** The priority a package states in its application meta-data, 0 when it states none. */
    public static Integer queryPackagePriority(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // getInt also returns the default 0 when the meta-data value is not an int; the
            // Integer result is never null.
            return metaData == null ? 0 : metaData.getInt(META_PRIORITY, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False while the network is still connecting.
        return info != null && info.isConnected();
    }

    public static int getCallState(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getCallState();
        } catch (Exception e) {
            // Any failure, including a missing telephony service, is reported as idle.
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    public static boolean isPlugged(Context context) {
        // Registering a null receiver returns the last sticky battery broadcast without leaving a
        // registration; EXTRA_PLUGGED is 0 on battery and nonzero for AC, USB or wireless power.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static void openCamera(Context context) {
        startActivity(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static void openCalculator(Context context) {
        // A selector intent lets any app in the calculator category handle it.
        startActivity(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
    }

    private static void startActivity(Context context, Intent intent) {
        try {
            // NEW_TASK is needed when the context is not an Activity; when no app handles the
            // intent, the exception is logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "startActivity " + intent + " " + e);
        }
    }

    public static int getAppIconRes(Context context) {
        // The app's own icon resource id, 0 when none is set.
        return context.getApplicationInfo().icon;
    }

    public static int getAppNameRes(Context context) {
        // labelRes is 0 when the label is given as plain text instead of a resource.
        return context.getApplicationInfo().labelRes;
    }
}
