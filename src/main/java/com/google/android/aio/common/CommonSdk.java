/*
 * Static entry point of the common SDK. init keeps the application context and starts
 * CommonService, whose receiver tracks screen and unlock broadcasts. The getters hand out
 * device-state subjects (battery, memory, time, temperature, Wi-Fi, airplane mode, settings) as
 * process-wide singletons. Each subject is built once, then started or registered with the
 * application context, then published. useRealUserPresent and triggerRealUserPresent only send the
 * in-package broadcasts that the service's receiver reacts to.
 */
package com.google.android.aio.common;

import android.content.Context;
import android.content.Intent;

import com.google.android.aio.common.util.bind.AirplaneModeSubject;
import com.google.android.aio.common.util.bind.BatterySubject;
import com.google.android.aio.common.util.bind.MemorySubject;
import com.google.android.aio.common.util.bind.SettingsSubject;
import com.google.android.aio.common.util.bind.TemperatureSubject;
import com.google.android.aio.common.util.bind.TimeSubject;
import com.google.android.aio.common.util.bind.WifiSubject;
import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * 用途:common sdk 对外暴露的接口管理类
 **/


public class CommonSdk {

    /**
     * Each subject below is created at most once per process and then shared; every getter creates
     * it under a lock on CommonSdk.class, and the fields are volatile, so a getter's unlocked read
     * sees a subject only once it is built and started.
     */
    public static Context appContext;
    public static volatile BatterySubject batterySubject;
    public static volatile MemorySubject memorySubject;
    public static volatile TimeSubject timeSubject;
    public static volatile TemperatureSubject temperatureSubject;
    public static volatile WifiSubject wifiSubject;
    public static volatile AirplaneModeSubject airplaneModeSubject;
    public static volatile SettingsSubject settingsSubject;

    /**
     * 开启调试日志
     * @param isDebug
     */
    public static void setDebugEnabled(boolean isDebug) {
        // Sets a global flag read by CommonMyLog, so it changes logging for the whole process and
        // works whether or not init has run.
        CommonMyLog.enabled = isDebug;
    }

    /**
     * 初始化
     * @param context
     * @param provider
     */
    public static void init(Context context, AnalyticsProvider provider) {

        // Only the application context is kept, so the static field never holds on to a passed-in
        // Activity or Service; a null context throws here, before any service start.
        appContext = context.getApplicationContext();
        // CommonService turns the first unlock after each screen-on into REAL_USER_PRESENT.
        try {
            // A failed start, for example when the platform refuses a service start from the
            // background, is logged and swallowed; init does not throw, and unlock tracking is
            // simply absent.
            appContext.startService(new Intent(appContext, CommonService.class));
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "start CommonService " + e);
        }

    }

    /**
     * 获取时间
     * @param context
     * @return
     */
    public static TimeSubject getTimeSubject(Context context) {
        // Fast path that takes no lock once the subject is published; the second null check inside
        // the lock stops two racing first callers from each building and starting a subject.
        if (timeSubject != null) {
            return timeSubject;
        }
        synchronized (CommonSdk.class) {
            if (timeSubject == null) {
                // The time subject is seeded with the wall-clock time of the first request, in
                // milliseconds since the epoch.
                TimeSubject subject = new TimeSubject(new TimeSubject.TimeInfo(System.currentTimeMillis()));
                // Started before it is assigned to the field, so no caller can get a subject that
                // is not yet listening.
                subject.start(context.getApplicationContext());
                timeSubject = subject;
            }
        }
        return timeSubject;
    }

    /**
     * 获取电池状态
     * @param context
     * @return
     */
    public static BatterySubject getBatterySubject(Context context) {
        if (batterySubject != null) {
            return batterySubject;
        }
        synchronized (CommonSdk.class) {
            if (batterySubject == null) {
                BatterySubject subject = new BatterySubject();
                subject.start(context.getApplicationContext());
                batterySubject = subject;
            }
        }
        return batterySubject;
    }

    /**
     * 获取内存状态
     * @param context
     * @return
     */
    public static MemorySubject getMemorySubject(Context context) {
        if (memorySubject != null) {
            return memorySubject;
        }
        synchronized (CommonSdk.class) {
            if (memorySubject == null) {
                MemorySubject subject = new MemorySubject();
                subject.start(context.getApplicationContext());
                memorySubject = subject;
            }
        }
        return memorySubject;
    }

    /**
     * 获取温度状态
     * @param context
     * @return
     */
    public static TemperatureSubject getTemperatureSubject(Context context) {
        if (temperatureSubject != null) {
            return temperatureSubject;
        }
        synchronized (CommonSdk.class) {
            if (temperatureSubject == null) {
                TemperatureSubject subject = new TemperatureSubject();
                subject.start(context.getApplicationContext());
                temperatureSubject = subject;
            }
        }
        return temperatureSubject;
    }

    /**
     * 获取wifi状态
     * @param context
     * @return
     */
    public static WifiSubject getWifiSubject(Context context) {
        if (wifiSubject != null) {
            return wifiSubject;
        }
        synchronized (CommonSdk.class) {
            if (wifiSubject == null) {
                WifiSubject subject = new WifiSubject();
                subject.start(context.getApplicationContext());
                wifiSubject = subject;
            }
        }
        return wifiSubject;
    }

    /**
     * 获取airPlane模式状态
     * @param context
     * @return
     */
    public static AirplaneModeSubject getAirplaneModeSubject(Context context) {
        if (airplaneModeSubject != null) {
            return airplaneModeSubject;
        }
        synchronized (CommonSdk.class) {
            if (airplaneModeSubject == null) {
                AirplaneModeSubject subject = new AirplaneModeSubject();
                subject.start(context.getApplicationContext());
                airplaneModeSubject = subject;
            }
        }
        return airplaneModeSubject;
    }

    /**
     * 获取setting状态
     * @param context
     * @return
     */
    public static SettingsSubject getSettingsSubject(Context context) {
        if (settingsSubject != null) {
            return settingsSubject;
        }
        synchronized (CommonSdk.class) {
            if (settingsSubject == null) {
                SettingsSubject subject = new SettingsSubject();
                // Settings are wired up through register rather than start; the same
                // build-then-publish order applies.
                subject.register(context.getApplicationContext());
                settingsSubject = subject;
            }
        }
        return settingsSubject;
    }

    /**
     * 通知使用真实用户解锁事件
     * @param context
     */
    public static void useRealUserPresent(Context context) {
        // After the service's receiver sees this request, the automatic event for the next unlock
        // after screen-on is held back. It stays held until triggerRealUserPresent is called or
        // the screen turns off.
        CommonService.sendUseRealUserPresent(context);
    }

    /**
     * 触发真实用户解锁事件
     * @param context
     */
    public static void triggerRealUserPresent(Context context) {
        // Has an effect only while the receiver is registered, the screen is on and a USE request
        // is pending. It then emits REAL_USER_PRESENT with from_user_present false and clears the
        // request.
        CommonService.sendTriggerRealUserPresent(context);
    }

    /**
     * 统计相关提供者
     */
    public static interface AnalyticsProvider {

    }

}
