package com.google.android.aio.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.google.android.aio.common.CommonSdk;
import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.HandlerTimer;
import com.google.android.aio.common.util.HttpUtil;
import com.google.android.aio.common.util.IOUtil;
import com.google.android.aio.common.util.Md5;
import com.google.android.aio.common.util.MinIntervalControl;
import com.google.android.aio.common.util.StringUtil;
import com.google.android.aio.common.util.bind.BatterySubject;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.mgr.ChargerMgr;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.util.ChargerConfigUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class Charger extends Service {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile Looper looper;
    public volatile ChargerHandler handler;
    public HandlerTimer syncTimer;
    public static MinIntervalControl syncControl;
    public static volatile Config config;
    public static volatile ConfigInfo configInfo;

    public boolean redeliver;
    public boolean initialized = false;

    public static void startInit(Context context, Config config) {
        try {
            Intent i = new Intent(context, Charger.class);
            i.setAction("mobi.melvono.adlibrary.INIT");
            putThriftExtra(i, config);
            context.startService(i);
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "startInit" + ex);
        }
    }

    public static void startLockerEnabledUpdate(Context context, Config config) {
        try {
            Intent i = new Intent(context, Charger.class);
            i.setAction("mobi.melvono.adlibrary.UPDATE_CONFIG_LOCKER_ENABLED");
            putThriftExtra(i, config);
            context.startService(i);
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "startUpdateConfigLockerEnabled" + ex);
        }
    }

    public static void startChargerEnabledUpdate(Context context, Config config) {
        try {
            Intent i = new Intent(context, Charger.class);
            i.setAction("mobi.melvono.adlibrary.UPDATE_CONFIG_CHARGER_ENABLED");
            putThriftExtra(i, config);
            context.startService(i);
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "startUpdateConfigChargerEnabled" + ex);
        }
    }

    public static void broadcastConfigUpdated(Context context, Config config, ConfigInfo configInfo) {
        try {
            Intent i = new Intent("mobi.melvono.adlibrary.CHARGER_CONFIG_UPDATED");
            i.setPackage(context.getPackageName());
            putThriftExtra(i, "config", config);
            putThriftExtra(i, "config_info", configInfo);
            context.sendBroadcast(i);
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onConfigUpdated" + ex);
        }
    }

    public static void putThriftExtra(Intent i, TBase request) {
        putThriftExtra(i, "data", request);
    }

    public static void putThriftExtra(Intent i, String key, TBase request) {
        byte[] data = ThriftUtil.serialize(request);
        if (data == null) {
            return;
        }
        i.putExtra(key, data);
    }

    public static <T extends TBase> T parseThriftExtra(Intent i, Class<T> clazz) {
        return parseThriftExtra(i, "data", clazz);
    }

    public static <T extends TBase> T parseThriftExtra(Intent i, String key, Class<T> clazz) {
        if (i == null) {
            return null;
        }
        return ThriftUtil.deserialize(i.getByteArrayExtra(key), clazz);
    }

    public static Config getConfig(Context context) {
        if (config != null) {
            return config;
        }
        Config loadedConfig = ThriftUtil.readThriftFromPrefs(context, "charger_config", "config", Config.class);
        if (loadedConfig == null) {
            loadedConfig = new Config();
            ThriftUtil.saveThriftToPrefs(context, "charger_config", "config", loadedConfig);
        }
        config = loadedConfig;
        return config;
    }

    public static ConfigInfo getConfigInfo(Context context) {
        if (configInfo != null) {
            return configInfo;
        }
        ConfigInfo loadedConfigInfo = ThriftUtil.readThriftFromPrefs(context, "charger_config", "config_info", ConfigInfo.class);
        if (loadedConfigInfo == null) {
            loadedConfigInfo = new ConfigInfo();
            ThriftUtil.saveThriftToPrefs(context, "charger_config", "config_info", loadedConfigInfo);
        }
        configInfo = loadedConfigInfo;
        return configInfo;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // Not a bound Service.
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate");

        final Context appContext = getApplicationContext();

        HandlerThread thread = new HandlerThread("Charger", 1);
        thread.start();
        looper = thread.getLooper();
        handler = new ChargerHandler(looper);

        syncTimer = new HandlerTimer(handler, new HandlerTimer.Task() {
            @Override
            public boolean run() {
                new Thread() {
                    @Override
                    public void run() {
                        // Sync config.
                        if (getSyncControl(appContext).isElapsed()) {
                            syncConfigInfo();
                        } else {
                            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "syncConfigInfoControl check:false");
                        }
                        checkResource();
                    }
                }.start();
                return false;
            }
        }, 60 * 60 * 1000);

        initialized = false;

        registerScreenReceiver();

        scheduleAlarm(this);

        CommonSdk.getBatterySubject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDestroy");

        syncTimer.stop();
        looper.quit();

        unregisterScreenReceiver();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onHandleIntent intent:" + intent);

        String action = intent.getAction();

        long now = System.currentTimeMillis();
        try {
            if ("mobi.melvono.adlibrary.INIT".equals(action)) {
                handleInit(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.SCHEDULE".equals(action)) {
                handleSchedule();
            } else
            if ("mobi.melvono.adlibrary.UPDATE_CONFIG_CHARGER_ENABLED".equals(action)) {
                handleUpdateConfigChargerEnabled(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.UPDATE_CONFIG_TITLE_RESOURCE_ID".equals(action)) {
                handleUpdateConfigTitleResourceId(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.UPDATE_CONFIG_ICON_RESOURCE_ID".equals(action)) {
                handleUpdateConfigIconResourceId(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.UPDATE_CONFIG_NAME_DESC_RESOURCE_ID".equals(action)) {
                handleUpdateConfigNameDescResourceId(parseThriftExtra(intent, Config.class));
            } else
            if ("mobi.melvono.adlibrary.UPDATE_CONFIG_LOCKER_ENABLED".equals(action)) {
                handleUpdateConfigLockerEnabled(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.UPDATE_CONFIG_LOCKER_TITLE_RESOURCE_ID".equals(action)) {
                handleUpdateConfigLockerTitleResourceId(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.UPDATE_CONFIG_LOCKER_ICON_RESOURCE_ID".equals(action)) {
                handleUpdateConfigLockerIconResourceId(parseThriftExtra(intent, Config.class));
            } else if ("mobi.melvono.adlibrary.UPDATE_CONFIG_NOTIFICATION_ICON_RESOURCE_ID".equals(action)) {
                handleUpdateConfigNotificationIconResourceId(parseThriftExtra(intent, Config.class));
            } else
            if ("mobi.melvono.adlibrary.UPDATE_CONFIG_USE_REAL_USER_PRESENT".equals(action)) {
                handleUpdateConfigUseRealUserPresent(parseThriftExtra(intent, Config.class));
            } else
            if ("mobi.melvono.adlibrary.SHOW_CHARGER".equals(action)) {
                handleShowCharger();
            }
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onHandleIntent action:" + action + ex);
        } finally {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onHandleIntent action:" + action + " used:" + (System.currentTimeMillis() - now) + "ms");
        }
    }

    public final void handleSchedule() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleSchedule");
        checkForceOpenCharger(getConfig(Charger.this), getConfigInfo(Charger.this));
        checkForceOpenLocker(getConfig(Charger.this), getConfigInfo(Charger.this));
    }

    public final void handleShowCharger() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleShowCharger");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showCharger();
            }
        });
    }

    public final void handleInit(Config config) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleInit config:" + ThriftUtil.toJsonString(config));

        Config oldConfig = getConfig(this);

        if (initialized) {
            return;
        }

        try {
            Config newConfig = new Config(oldConfig);
            newConfig.setDomainUrl(config.getDomainUrl());
            newConfig.setDomainPath(config.getDomainPath());
            newConfig.setPubid(config.getPubid());
            newConfig.setModuleid(config.getModuleid());
            newConfig.setSlotId(config.getSlotId());
            newConfig.setLockerSlotId(config.getLockerSlotId());
            newConfig.setDefenderSlotId(config.getDefenderSlotId());
            newConfig.setNotificationSlotId(config.getNotificationSlotId());

            if (!newConfig.isEqualTo(oldConfig)) {
                Charger.config = newConfig;
                ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", newConfig);
            }

            syncTimer.start(1000);

            initialized = true;
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onInit();
                }
            });
        }
    }

    public final void checkForceOpenCharger(Config config, ConfigInfo configInfo) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkForceOpenCharger config:" + ThriftUtil.toJsonString(config) + " configInfo:" + ThriftUtil.toJsonString(configInfo));

        if (config == null || configInfo == null) {
            return;
        }

        // If already enabled, skip enforce.
        if (ChargerConfigUtil.Charger.isEnabled(config)) {
            return;
        }

        long now = System.currentTimeMillis();

        SharedPreferences prefs = getChargerPrefs(this);
        SharedPreferences.Editor editor = prefs.edit();
        boolean needCommitConfig = false;

        // Enforce by count check.
        int enforceChargerNumber = prefs.getInt("enforce_charger_number", 0);
        int newEnforceChargerNumber = ChargerConfigUtil.Charger.getEnforceNumber(configInfo);
        if (enforceChargerNumber < newEnforceChargerNumber) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "enforceCharger enforceChargerNumber:" + enforceChargerNumber + " newEnforceChargerNumber:" + newEnforceChargerNumber);
            if (enforceChargerNumber > 0) {
                enforceCharger();
            }
            editor.putInt("enforce_charger_number", newEnforceChargerNumber);
            needCommitConfig = true;
        }

        // Enforce by interval check.
        boolean autoEnforceCharger = ChargerConfigUtil.Charger.isAutoEnforceEnabled(configInfo);
        long lastTimeUserDisableCharger = getLastUserDisableChargerTime();
        int autoEnforceChargerCount = prefs.getInt("auto_enforce_charger_count", 0);
        long autoEnforceChargerInterval;
        if (autoEnforceChargerCount == 0) {
            autoEnforceChargerInterval = ChargerConfigUtil.Charger.getFirstAutoEnforceInterval(configInfo);
        } else {
            autoEnforceChargerInterval = ChargerConfigUtil.Charger.getAutoEnforceInterval(configInfo);
        }
        if (autoEnforceCharger && (now - lastTimeUserDisableCharger) > autoEnforceChargerInterval) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "autoEnforceCharger lastTimeUserDisableCharger:" + lastTimeUserDisableCharger + " autoEnforceChargerCount:" + autoEnforceChargerCount + " interval:" + autoEnforceChargerInterval);
            enforceCharger();
            editor.putLong("auto_enforce_charger_last_time", now);
            editor.putInt("auto_enforce_charger_count", autoEnforceChargerCount + 1);
            needCommitConfig = true;
        }

        // If modified, commit to subthread.
        if (needCommitConfig) {
            editor.apply();
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    /**
     * @return true if changed.
     */
    public final boolean enforceCharger() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "enforceCharger");

        // Enable to config.
        Config config = getConfig(this);
        Config newConfig = new Config(config);
        newConfig.setChargeEnabled(true);
        if (!newConfig.isEqualTo(config)) {
            Charger.config = newConfig;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", newConfig);
        } else {
            return false;
        }

        // Enable to configInfo.
        ConfigInfo configInfo = getConfigInfo(this);
        ConfigInfo newConfigInfo = new ConfigInfo(configInfo);
        newConfigInfo.getCharge().setEnable(true);
        if (!newConfig.isEqualTo(config)) {
            Charger.configInfo = newConfigInfo;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config_info", newConfigInfo);
        } else {
            return false;
        }

        return true;
    }

    public void onUserChangeCharger(boolean charger) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onUserChangeCharger charger:" + charger);
        if (!charger) {
            long now = System.currentTimeMillis();
            saveUserDisableChargerTime(now);
        }
    }

    public final long getLastUserDisableChargerTime() {
        long installTime = AndroidUtil.getInstallTime(this);
        return getChargerPrefs(this).getLong("last_time_user_disable_charger", installTime);
    }

    public final void saveUserDisableChargerTime(long now) {
        SharedPreferences.Editor editor = getChargerPrefs(this).edit();
        editor.putLong("last_time_user_disable_charger", now);
        editor.apply();
    }

    public final void handleUpdateConfigChargerEnabled(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigChargerEnabled config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(Charger.this);
            Config tmpConfig = new Config(config);

            tmpConfig.setChargeEnabled(newConfig.getChargeEnabled());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);

            onUserChangeCharger(newConfig.getChargeEnabled());
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigIconResourceId(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigIconResourceId config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(Charger.this);
            Config tmpConfig = new Config(config);

            tmpConfig.setIconResId(newConfig.getIconResId());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigNameDescResourceId(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigNameDescResourceId config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(Charger.this);
            Config tmpConfig = new Config(config);

            tmpConfig.setChargerNameResId(newConfig.getChargerNameResId());
            tmpConfig.setChargerDescResId(newConfig.getChargerDescResId());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigTitleResourceId(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigTitleResourceId config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(this);
            Config tmpConfig = new Config(config);

            tmpConfig.setTitleResId(newConfig.getTitleResId());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigLockerIconResourceId(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigLockerIconResourceId config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(Charger.this);
            Config tmpConfig = new Config(config);

            tmpConfig.setLockerIconResId(newConfig.getLockerIconResId());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigLockerTitleResourceId(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigLockerTitleResourceId config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(Charger.this);
            Config tmpConfig = new Config(config);

            tmpConfig.setLockerTitleResId(newConfig.getLockerTitleResId());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigNotificationIconResourceId(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigNotificationIconResourceId config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(this);
            Config tmpConfig = new Config(config);

            tmpConfig.setNotificationIconResId(newConfig.getNotificationIconResId());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void handleUpdateConfigUseRealUserPresent(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigUseRealUserPresent config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(Charger.this);
            Config tmpConfig = new Config(config);

            tmpConfig.setUseRealUserPresent(newConfig.getUseRealUserPresent());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    /**
     * @return true if changed.
     */
    public final boolean enforceLocker() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "enforceLocker");

        // Enable to config.
        Config config = getConfig(this);
        Config newConfig = new Config(config);
        newConfig.setLockerEnabled(true);
        if (!newConfig.isEqualTo(config)) {
            Charger.config = newConfig;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", newConfig);
        } else {
            return false;
        }

        return true;
    }

    public void onUserChangeLocker(boolean locker) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onUserChangeLocker locker:" + locker);
        if (!locker) {
            long now = System.currentTimeMillis();
            saveUserDisableLockerTime(now);
        }
    }

    public final long getLastUserDisableLockerTime() {
        long installTime = AndroidUtil.getInstallTime(this);
        return getChargerPrefs(this).getLong("last_time_user_disable_locker", installTime);
    }

    public final void saveUserDisableLockerTime(long now) {
        SharedPreferences.Editor editor = getChargerPrefs(this).edit();
        editor.putLong("last_time_user_disable_locker", now);
        editor.apply();
    }

    public final void handleUpdateConfigLockerEnabled(Config newConfig) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "handleUpdateConfigLockerEnabled config:" + ThriftUtil.toJsonString(newConfig));

        try {
            Config config = getConfig(this);
            Config tmpConfig = new Config(config);

            tmpConfig.setLockerEnabled(newConfig.getLockerEnabled());

            if (tmpConfig.isEqualTo(config)) {
                return;
            }

            config = tmpConfig;
            Charger.config = config;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config", config);

            onUserChangeLocker(newConfig.getLockerEnabled());
        } finally {
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public final void checkForceOpenLocker(Config config, ConfigInfo configInfo) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkForceOpenLocker config:" + ThriftUtil.toJsonString(config) + " configInfo:" + ThriftUtil.toJsonString(configInfo));

        if (config == null || configInfo == null) {
            return;
        }

        // If already enabled, skip enforce.
        if (ChargerConfigUtil.Locker.isEnabled(config)) {
            return;
        }

        long now = System.currentTimeMillis();

        SharedPreferences prefs = getChargerPrefs(Charger.this);
        SharedPreferences.Editor editor = prefs.edit();
        boolean needCommitConfig = false;

        // Enforce by count check.
        int enforceLockerNumber = prefs.getInt("enforce_locker_number", 0);
        int newEnforceLockerNumber = ChargerConfigUtil.Locker.getEnforceNumber(configInfo);
        if (enforceLockerNumber < newEnforceLockerNumber) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "enforceLocker enforceLockerNumber:" + enforceLockerNumber + " newEnforceLockerNumber:" + newEnforceLockerNumber);
            if (enforceLockerNumber > 0) {
                enforceLocker();
            }
            editor.putInt("enforce_locker_number", newEnforceLockerNumber);
            needCommitConfig = true;
        }

        // Enforce by interval check.
        boolean autoEnforceLocker = ChargerConfigUtil.Locker.isAutoEnforceEnabled(configInfo);
        long lastTimeUserDisableLocker = getLastUserDisableLockerTime();
        int autoEnforceLockerCount = prefs.getInt("auto_enforce_locker_count", 0);
        long autoEnforceLockerInterval;
        if (autoEnforceLockerCount == 0) {
            autoEnforceLockerInterval = ChargerConfigUtil.Locker.getFirstAutoEnforceInterval(configInfo);
        } else {
            autoEnforceLockerInterval = ChargerConfigUtil.Locker.getAutoEnforceInterval(configInfo);
        }
        if (autoEnforceLocker && (now - lastTimeUserDisableLocker) > autoEnforceLockerInterval) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "autoEnforceLocker lastTimeUserDisableLocker:" + lastTimeUserDisableLocker + " autoEnforceLockerCount:" + autoEnforceLockerCount + " interval:" + autoEnforceLockerInterval);
            enforceLocker();
            editor.putLong("auto_enforce_locker_last_time", now);
            editor.putInt("auto_enforce_locker_count", autoEnforceLockerCount + 1);
            needCommitConfig = true;
        }

        // If modified, commit to subthread.
        if (needCommitConfig) {
            editor.apply();
            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
        }
    }

    public static void scheduleAlarm(Context context) {
        try {
            Intent intent = new Intent(context, Charger.class);
            intent.setAction("mobi.melvono.adlibrary.SCHEDULE");
            PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            // First run after 10min.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 60 * 1000, 10 * 60 * 1000, pIntent);
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "schedule" + ex);
        }
    }

    public static SharedPreferences getChargerPrefs(Context context) {
        return context.getSharedPreferences("charger_config", Context.MODE_PRIVATE);
    }

    public boolean checkResource() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkResource");

        ConfigInfo configInfo = getConfigInfo(this);
        if (configInfo == null) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkResource no config");
            return true;
        }

        File pluginDir = getChargerDir(this);
        if (!pluginDir.exists()) {
            pluginDir.mkdirs();
        }

        List<String> urls = new ArrayList<>();

        // Cache charger.
        String chargerUrl = ChargerConfigUtil.Charger.getResourceUrl(configInfo);
        if (!StringUtil.isEmpty(chargerUrl)) {
            urls.add(chargerUrl);
        }

        // Cache locker.
        String lockerUrl = ChargerConfigUtil.Locker.getResourceUrl(configInfo);
        if (!StringUtil.isEmpty(lockerUrl)) {
            urls.add(lockerUrl);
        }

        // Cache defender.
        String defenderUrl = ChargerConfigUtil.Defender.getResourceUrl(configInfo);
        if (!StringUtil.isEmpty(defenderUrl)) {
            urls.add(defenderUrl);
        }

        // Cache notification.
        String notificationUrl = ChargerConfigUtil.Notification.getResourceUrl(configInfo);
        if (!StringUtil.isEmpty(notificationUrl)) {
            urls.add(notificationUrl);
        }

        for (String url : urls) {
            cacheResource(this, pluginDir.getAbsolutePath(), url);
        }

        return true;
    }

    public final void unregisterScreenReceiver() {
        AndroidUtil.unregisterReceiver(this, screenReceiver);
    }

    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("mobi.melvono.adlibrary.REAL_USER_PRESENT");
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.setPriority(Integer.MAX_VALUE);
        AndroidUtil.registerReceiver(this, screenReceiver, filter);
    }

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onReceive intent:" + intent);
            String action = intent != null ? intent.getAction() : null;
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // screen is off(sleep)
                CommonMyLog.logDebugTagged("asdf", "charge:mLockscreenReceiver ACTION_SCREEN_OFF");
                onScreenOff();
            }

            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // screen is on but not unlocked (if any locking mechanism present)
                CommonMyLog.logDebugTagged("asdf", "charge:mLockscreenReceiver ACTION_SCREEN_ON");
                onScreenOn();

            }

            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                CommonMyLog.logDebugTagged("asdf", "charge:mLockscreenReceiver ACTION_USER_PRESENT");
                Config config = getConfig(context);
                CommonMyLog.logDebugTagged("asdf", "charge:mLockscreenReceiver config realUserPresent" + config.getUseRealUserPresent());
                if (!ChargerConfigUtil.isUseRealUserPresent(config)) {
                    // screen is unlocked
                    onUserPresent();
                }
            }

            if ("mobi.melvono.adlibrary.REAL_USER_PRESENT".equals(action)) {
                CommonMyLog.logDebugTagged("asdf", "charge:mLockscreenReceiver ACTION_REAL_USER_PRESENT");
                Config config = getConfig(context);
                CommonMyLog.logDebugTagged("asdf", "charge:mLockscreenReceiver config realUserPresent" + config.getUseRealUserPresent());
                if (ChargerConfigUtil.isUseRealUserPresent(config)) {
                    // screen is unlocked
                    onUserPresent();
                }
            }

            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                onPhoneState(state);
            }

            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                BatterySubject.BatteryInfo batteryInfo = BatterySubject.BatteryInfo.fromIntent(intent);
                onBatteryChanged(batteryInfo);
            }

            if (Intent.ACTION_BATTERY_LOW.equals(action)) {
                BatterySubject.BatteryInfo batteryInfo = BatterySubject.BatteryInfo.fromIntent(intent);
                onBatteryLow(batteryInfo);
            }

            if (Intent.ACTION_BATTERY_OKAY.equals(action)) {
                BatterySubject.BatteryInfo batteryInfo = BatterySubject.BatteryInfo.fromIntent(intent);
                onBatteryOkay(batteryInfo);
            }

            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                BatterySubject.BatteryInfo batteryInfo = BatterySubject.BatteryInfo.fromIntent(intent);
                onPowerConnected(batteryInfo);
            }

            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                BatterySubject.BatteryInfo batteryInfo = BatterySubject.BatteryInfo.fromIntent(intent);
                onPowerDisconnected(batteryInfo);
            }
        }
    };

    public final void onUserPresent() {
        final Config config = getConfig(Charger.this);
        final ConfigInfo configInfo = getConfigInfo(Charger.this);

        ChargerMgr.getInstance(this).dispatchUnlock(config.copy(), configInfo.copy());
    }

    public final void onScreenOn() {
        final Config config = getConfig(Charger.this);
        final ConfigInfo configInfo = getConfigInfo(Charger.this);

        ChargerMgr.getInstance(this).dispatchScreenOn(config.copy(), configInfo.copy());
    }

    public final void onScreenOff() {
        final Config config = getConfig(Charger.this);
        final ConfigInfo configInfo = getConfigInfo(Charger.this);

        ChargerMgr.getInstance(this).dispatchScreenOff(config.copy(), configInfo.copy());
    }

    public final void onPhoneState(String state) {
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchPhoneState(config.copy(), configInfo.copy(), state);
    }

    public final void onBatteryChanged(BatterySubject.BatteryInfo batteryInfo) {
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchBatteryChanged(config.copy(), configInfo.copy(), batteryInfo);
    }

    public final void onPowerDisconnected(BatterySubject.BatteryInfo batteryInfo) {
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchPowerDisconnected(config.copy(), configInfo.copy(), batteryInfo);
    }

    public final void onPowerConnected(BatterySubject.BatteryInfo batteryInfo) {
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchPowerConnected(config.copy(), configInfo.copy(), batteryInfo);
    }

    public final void onBatteryLow(BatterySubject.BatteryInfo batteryInfo) {
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchBatteryLow(config.copy(), configInfo.copy(), batteryInfo);
    }

    public final void onBatteryOkay(BatterySubject.BatteryInfo batteryInfo) {
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchBatteryOkay(config.copy(), configInfo.copy(), batteryInfo);
    }

    public final void onInit() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onInit");
        Config config = getConfig(this);
        ConfigInfo configInfo = getConfigInfo(this);

        ChargerMgr.getInstance(this).dispatchConfig(config.copy(), configInfo.copy());
    }

    public final void showCharger() {
        final Config config = getConfig(Charger.this);
        final ConfigInfo configInfo = getConfigInfo(Charger.this);

        ChargerMgr.getInstance(this).dispatchShowCharger(config.copy(), configInfo.copy());
    }

    public static MinIntervalControl getSyncControl(Context context) {
        if (syncControl != null) {
            return syncControl;
        }
        syncControl = new MinIntervalControl(getChargerPrefs(context), "last_sync_config_info_success_time", 10800000L);
        return syncControl;
    }

    public static File getChargerDir(Context context) {
        String path = context.getCacheDir() + "/charger";
        return new File(path);
    }

    public static File getHashedFile(File dir, String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        String fileName = toCacheFileName(url);
        return new File(dir, fileName);
    }

    public static File getChargerFile(Context context, String url) {
        return getHashedFile(getChargerDir(context), url);
    }

    public static String toCacheFileName(String url) {
        try {
            return Md5.encode(url);
        } catch (Exception ex) {
        }
        return null;
    }

    public static String cacheResource(Context context, String storePath, String remoteUrl) {
        if (StringUtil.isEmpty(remoteUrl)) {
            return null;
        }

        String fileName = toCacheFileName(remoteUrl);
        File localFile = new File(storePath, fileName);
        if (localFile.exists()) {
            // already exists.
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "downloadResource already exists url:" + remoteUrl);
            return localFile.getAbsolutePath();
        }

        File localTmpFile = new File(storePath, fileName + ".tmp");

        FileOutputStream out = null;
        InputStream in = null;
        try {
            in = HttpUtil.getInputStream(remoteUrl);
            out = new FileOutputStream(localTmpFile);

            IOUtil.copy(in, out);
            in.close();
            out.close();

            // Only save when finished.
            localTmpFile.renameTo(localFile);
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "downloadResource cache url:" + remoteUrl + " path:" + localFile.getAbsolutePath());
            return localFile.getAbsolutePath();
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "downloadResource url:" + remoteUrl + ex);
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
        }
        return null;
    }

    public final void syncConfigInfo() {
        Config config = getConfig(this);
        if (config == null) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "syncConfigInfo without config!");
            return;
        }

        MinIntervalControl control = getSyncControl(this);
        ConfigInfo configInfo = getConfigInfo(this);

        long firstTime = AndroidUtil.getFirstInstallTime(this);
        long updateTime = AndroidUtil.getLastUpdateTime(this);
        int isNewUser = firstTime == updateTime ? 1 : 0;

        Map<String, String> params = new LinkedHashMap<>();
        params.put("pubid", config.getPubid());
        params.put("moduleid", config.getModuleid());
        params.put("pkg_name", getPackageName());
        params.put("sdk_vercode", Integer.toString(1));
        params.put("sdk_vername", "1.0");
        params.put("first_time", Long.toString(firstTime));
        params.put("update_time", Long.toString(updateTime));
        params.put("new_user", Integer.toString(isNewUser));
        params.put("lc", Locale.getDefault().toString());
        if (configInfo != null && configInfo.getFileVer() != null) {
            params.put("file_ver", configInfo.getFileVer());
        }

        String url;
        try {
            url = new StringBuilder(config.getDomainUrl()).append("&").append(StringUtil.join(params, "&", "=")).toString();
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "syncConfigInfo url:" + url);
            String json = HttpUtil.getString(url);
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "syncConfigInfo content:" + json);
            if (StringUtil.isEmpty(json)) {
                return;
            }

            JSONObject root = new JSONObject(json);
            int code = root.optInt("code", -1);
            if (code == 102) {
                control.recordTime();
                return;
            } else if (code != 0) {
                return;
            }

            String data = root.optString("data");
            JSONObject dataObj = new JSONObject(data);

            ConfigInfo newConfigInfo = new ConfigInfo();
            newConfigInfo.fromJson(dataObj);

            Charger.configInfo = newConfigInfo;
            ThriftUtil.saveThriftToPrefs(this, "charger_config", "config_info", newConfigInfo);
            control.recordTime();

            broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));

            // The enforce checks run on the handler thread, as the schedule and update intents do,
            // so no two of them change the config or the enforce counts at once.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handleSchedule();
                }
            });
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "syncConfigInfo" + ex);
        }
    }

    private final class ChargerHandler extends Handler{
        public ChargerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleIntent((Intent) msg.obj);
        }
    }
}
