package com.google.android.aio.service;

import static com.google.android.aio.common.util.log.CommonMyLog.CLEAN_TAG;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.HandlerTimer;
import com.google.android.aio.common.util.HttpUtil;
import com.google.android.aio.common.util.IOUtil;
import com.google.android.aio.common.util.Md5;
import com.google.android.aio.common.util.MinIntervalControl;
import com.google.android.aio.common.util.StringUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.interf.CleanerSdk;
import com.google.android.aio.mgr.CleanMgr;
import com.google.android.aio.model.CleanerModel.Config;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.util.CleanerConfigUtil;
import com.google.android.aio.util.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class Cleaner extends Service {
  private static final String PREF_CLEANER_CONFIG = "cleaner_config";
  private static final String KEY_CONFIG = "config";
  private static final String KEY_CONFIG_INFO = "config_info";
  private static final String KEY_ENFORCE_AUTO_CLEAN_NUMBER = "enforce_auto_clean_number";
  private static final String KEY_AUTO_ENFORCE_AUTO_CLEAN_COUNT = "auto_enforce_auto_clean_count";
  private static final String KEY_AUTO_ENFORCE_AUTO_CLEAN_LAST_TIME = "auto_enforce_auto_clean_last_time";
  private static final String KEY_LAST_TIME_USER_DISABLE_AUTO_CLEAN = "last_time_user_disable_auto_clean";
  private static final String KEY_LAST_SYNC_CONFIG_INFO_SUCCESS_TIME = "last_sync_config_info_success_time";

  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public volatile Looper looper;
  public volatile CleanerHandler handler;
  public HandlerTimer timer;
  public boolean initialized = false;
  public boolean sticky;
  
  public static volatile Config sConfig = null;
  public static volatile ConfigInfo sConfigInfo = null;
  public static MinIntervalControl syncControl;

  public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      CommonMyLog.logDebug(CLEAN_TAG, "onReceive intent:" + intent);

      String action = (intent != null ? intent.getAction() : null);
      if (Intent.ACTION_SCREEN_OFF.equals(action)) {
        runCleanOnScreenOff(Cleaner.this);
      }
      if (Intent.ACTION_SCREEN_ON.equals(action)) {
        runCleanOnScreenOn(Cleaner.this);
      }

      if (Intent.ACTION_USER_PRESENT.equals(action)) {
        if (CleanerConfigUtil.isSystemUserPresent(getConfig(context))) {
          runCleanByFile(Cleaner.this);
        }
      }
      if ("mobi.melvono.adlibrary.REAL_USER_PRESENT".equals(action)) {
        if (!CleanerConfigUtil.isSystemUserPresent(getConfig(context))) {
          runCleanByFile(Cleaner.this);
        }
      }
      if ("mobi.melvono.adlibrary.USE_REAL_USER_PRESENT".equals(action)) {
        CleanerSdk.setCleanMode(false);
      }

      if ("show_batterybooster_action".equals(action)) {
          runShowBatteryBooster(Cleaner.this);
      }
      if ("dismiss_batterybooster_action".equals(action)) {
          runDismissBatteryBooster(Cleaner.this);
      }
      if ("kill_systemlockscreen_action".equals(action)) {
          runKillLockScreen(Cleaner.this);
      }
    }
  };

  public final BroadcastReceiver installReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      CommonMyLog.logDebug(CLEAN_TAG, "onInstallReceive intent:" + intent);

      String action = (intent != null ? intent.getAction() : null);
      if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
        String data = intent.getDataString();
        CommonMyLog.logDebug(CLEAN_TAG, "Install:" + data);
        runCleanAfterInstall(Cleaner.this);
      }
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    CommonMyLog.logDebug(CLEAN_TAG, "onCreate");
    final Context appContext = getApplicationContext();
    HandlerThread thread = new HandlerThread("Cleaner", 1);
    thread.start();
    looper = thread.getLooper();
    handler = new CleanerHandler(looper);
    timer = new HandlerTimer(handler, new HandlerTimer.Task() {
      @Override
      public boolean run() {
        new Thread() {
          public void run() {
            CommonMyLog.logDebug(CLEAN_TAG, "try load  configInfo --------------------------------------------------------------");
            boolean check = getSyncControl(appContext).isElapsed();
            if (check) {
              runSyncConfigInfo(Cleaner.this);
            } else {
                CommonMyLog.logDebug(CLEAN_TAG, "syncConfigInfoControl check:" + check);
            }
            checkCleanResource();
          }
        }.start();

        return false;
      }
    }, 60 * 60 * 1000);
    initialized = false;

    registerReceivers();
    scheduleAlarm(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CommonMyLog.logDebug(CLEAN_TAG, "onDestroy");
    timer.stop();
    looper.quit();
    unregisterReceivers();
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
    return (sticky ? START_REDELIVER_INTENT : START_NOT_STICKY);
  }

  public final void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    CommonMyLog.logDebug(CLEAN_TAG, "onHandleIntent intent:" + intent);
    String action = intent.getAction();
    long start = System.currentTimeMillis();
    try {
      if ("mobi.melvono.adlibrary.INIT".equals(action)) {
        handleInit(getDataFromIntent(intent, Config.class));
        return;
      }
      if ("mobi.melvono.adlibrary.SCHEDULE".equals(action)) {
        handleSchedule();
        return;
      }
      if ("mobi.melvono.adlibrary.UPDATE_CONFIG_AUTO_CLEAN_ENABLED".equals(action)) {
        handleUpdateConfigAutoCleanEnabled(getDataFromIntent(intent, Config.class));
        return;
      }
      if ("mobi.melvono.adlibrary.UPDATE_CONFIG_MEMORY_THRESHOLD".equals(action)) {
        handleUpdateConfigMemoryThreshold(getDataFromIntent(intent, Config.class));
        return;
      }
      if ("mobi.melvono.adlibrary.UPDATE_CONFIG_USE_REAL_USER_PRESENT".equals(action)) {
        handleUpdateConfigUseRealUserPresent(getDataFromIntent(intent, Config.class));
        return;
      }
      if ("mobi.melvono.adlibrary.CLEAN_SHORTCUT_CLICK".equals(action)) {
        handleCleanShortcutClick();
        return;
      }
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "onHandleIntent action:" + action + e);
    } finally {
      CommonMyLog.logDebug(CLEAN_TAG, "onHandleIntent action:" + action +
          " used:" + (System.currentTimeMillis() - start) + "ms");
    }
  }

  public final void handleInit(Config config) {
    CommonMyLog.logDebug(CLEAN_TAG, "handleInit config:" + ThriftUtil.toJsonString(config));

    Config oldConfig = getConfig(this);
    if (initialized) {
      return;
    }
    try {
      Config newConfig = new Config(oldConfig);
      newConfig.setDomainUrl(config.getDomainUrl());
      newConfig.setDomainPath(config.getDomainPath());
      newConfig.setPubid(config.getPubid());
      newConfig.setModuleId(config.getModuleId());
      newConfig.setSlotId(config.getSlotId());
      newConfig.setCleanShortcutSlotId(config.getCleanShortcutSlotId());
      newConfig.setFakeSlotId(config.getFakeSlotId());

      if (!newConfig.isEqualTo(oldConfig)) {
        sConfig = newConfig;
        ThriftUtil.saveThriftToPrefs(this, PREF_CLEANER_CONFIG, KEY_CONFIG, newConfig);
      }
      timer.start(1000l);
      initialized = true;
    } finally {
      broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
    }
  }

  public final void handleUpdateConfigAutoCleanEnabled(Config config) {
    CommonMyLog.logDebug(CLEAN_TAG, "handleUpdateConfigAutoCleanEnabled config:" + ThriftUtil.toJsonString(config));

    try {
      Config oldConfig = getConfig(this);
      Config newConfig = new Config(oldConfig);
      newConfig.setAutoCleanEnabled(config.isAutoCleanEnabled());
      if (newConfig.isEqualTo(oldConfig)) {
        return;
      }
      sConfig = newConfig;
      ThriftUtil.saveThriftToPrefs(this, PREF_CLEANER_CONFIG, KEY_CONFIG, newConfig);

      onUserChangeAutoClean(config.isAutoCleanEnabled());
    } finally {
      broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
    }
  }

  public final void handleUpdateConfigMemoryThreshold(Config config) {
    CommonMyLog.logDebug(CLEAN_TAG, "handleUpdateConfigMemoryThreshold config:" + ThriftUtil.toJsonString(config));

    try {
      Config oldConfig = getConfig(this);
      Config newConfig = new Config(oldConfig);
      newConfig.setMemoryThreshold(config.getMemoryThreshold());
      if (newConfig.isEqualTo(oldConfig)) {
        return;
      }
      sConfig = newConfig;
      ThriftUtil.saveThriftToPrefs(this, PREF_CLEANER_CONFIG, KEY_CONFIG, newConfig);
    } finally {
      broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
    }
  }

  public final void handleUpdateConfigUseRealUserPresent(Config config) {
    CommonMyLog.logDebug(CLEAN_TAG, "handleUpdateConfigUseRealUserPresent config:" + ThriftUtil.toJsonString(config));

    try {
      Config oldConfig = getConfig(this);
      Config newConfig = new Config(oldConfig);
      newConfig.setUseRealUserPresent(config.getUseRealUserPresent());
      if (newConfig.isEqualTo(oldConfig)) {
        return;
      }
      sConfig = newConfig;
      ThriftUtil.saveThriftToPrefs(this, PREF_CLEANER_CONFIG, KEY_CONFIG, newConfig);
    } finally {
      broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
    }
  }

  public final void handleCleanShortcutClick() {
    CommonMyLog.logDebug(CLEAN_TAG, "handleCleanShortcutClick");
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        runCleanMemory(Cleaner.this);
      }
    });
  }

  public final void handleSchedule() {
    CommonMyLog.logDebug(CLEAN_TAG, "handleSchedule");
    enforceAutoCleanIfNeeded(getConfig(this), getConfigInfo(this));
  }

  public final void enforceAutoCleanIfNeeded(Config config, ConfigInfo configInfo) {
    if (config == null || configInfo == null) {
      return;
    }
    if (CleanerConfigUtil.shouldSkipEnforceAutoClean(config)) {
      return;
    }

    long now = System.currentTimeMillis();
    boolean changed = false;
    SharedPreferences prefs = getConfigPrefs(this);
    SharedPreferences.Editor editor = prefs.edit();

    int enforceAutoCleanNumber = prefs.getInt(KEY_ENFORCE_AUTO_CLEAN_NUMBER, 0);
    int newEnforceAutoCleanNumber = CleanerConfigUtil.getEnforceAutoCleanNumber(configInfo);
    if (enforceAutoCleanNumber < newEnforceAutoCleanNumber) {
      CommonMyLog.logDebug(CLEAN_TAG, "enforceAutoClean enforceAutoCleanNumber:" + enforceAutoCleanNumber + " newEnforceAutoCleanNumber:" + newEnforceAutoCleanNumber);

      if (enforceAutoCleanNumber > 0) {
        enforceAutoClean();
      }

      changed = true;
      editor.putInt(KEY_ENFORCE_AUTO_CLEAN_NUMBER, newEnforceAutoCleanNumber);
    }

    boolean enforceEnabled = CleanerConfigUtil.isAutoEnforceAutoCleanEnabled(configInfo);
    long lastTimeUserDisableAutoClean = getLastTimeUserDisableAutoClean();
    int autoEnforceAutoCleanCount = prefs.getInt(KEY_AUTO_ENFORCE_AUTO_CLEAN_COUNT, 0);
    long interval = (autoEnforceAutoCleanCount == 0 ? CleanerConfigUtil.getFirstAutoEnforceInterval(configInfo) :
        CleanerConfigUtil.getAutoEnforceInterval(configInfo));
    if (enforceEnabled && (now - lastTimeUserDisableAutoClean > interval)) {
      CommonMyLog.logDebug(CLEAN_TAG, "autoEnforceAutoClean lastTimeUserDisableAutoClean:" + lastTimeUserDisableAutoClean + " autoEnforceAutoCleanCount:" + autoEnforceAutoCleanCount + " interval:" + interval);

      changed = true;
      enforceAutoClean();

      editor.putLong(KEY_AUTO_ENFORCE_AUTO_CLEAN_LAST_TIME, now);
      editor.putInt(KEY_AUTO_ENFORCE_AUTO_CLEAN_COUNT, autoEnforceAutoCleanCount + 1);
    }

    if (changed) {
      editor.apply();
      broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));    	
    }
  }

  public final boolean enforceAutoClean() {
    CommonMyLog.logDebug(CLEAN_TAG, "enforceAutoClean");

    Config oldConfig = getConfig(this);
    Config newConfig = new Config(oldConfig);
    newConfig.setAutoCleanEnabled(true);
    if (newConfig.isEqualTo(oldConfig)) {
      return false;
    }
    sConfig = newConfig;
    ThriftUtil.saveThriftToPrefs(this, PREF_CLEANER_CONFIG, KEY_CONFIG, newConfig);
    return true;
  }

  public final long getLastTimeUserDisableAutoClean() {
    SharedPreferences prefs = getConfigPrefs(this);
    return prefs.getLong(KEY_LAST_TIME_USER_DISABLE_AUTO_CLEAN, AndroidUtil.getReferenceTime(this));
  }

  public void onUserChangeAutoClean(boolean enabled) {
    CommonMyLog.logDebug(CLEAN_TAG, "onUserChangeAutoClean autoClean:" + enabled);
    if (!enabled) {
      long now = System.currentTimeMillis();
      setLastUserDisableAutoCleanTime(now);
    }
  }

  public static <T extends TBase> T getDataFromIntent(Intent intent, Class<T> cls) {
    return getExtraFromIntent(intent, "data", cls);
  }

  public static <T extends TBase> T getExtraFromIntent(
      Intent intent, String key, Class<T> cls) {
    if (intent == null) {
      return null;
    }
    byte[] extra = intent.getByteArrayExtra(key);
    return ThriftUtil.deserialize(extra, cls);
  }

  public static void startInit(Context context, Config config) {
    try {
      Intent intent = new Intent(context, Cleaner.class);
      intent.setAction("mobi.melvono.adlibrary.INIT");
      putDataExtra(intent, config);
      context.startService(intent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "startInit" + e);
    }
  }

  public static void startUpdateConfigAutoCleanEnabled(Context context, Config config) {
    try {
      Intent intent = new Intent(context, Cleaner.class);
      intent.setAction("mobi.melvono.adlibrary.UPDATE_CONFIG_AUTO_CLEAN_ENABLED");
      putDataExtra(intent, config);
      context.startService(intent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "startUpdateConfigAutoCleanEnabled" + e);
    }
  }

  public static void startUpdateConfigMemoryThreshold(Context context, Config config) {
    try {
      Intent intent = new Intent(context, Cleaner.class);
      intent.setAction("mobi.melvono.adlibrary.UPDATE_CONFIG_MEMORY_THRESHOLD");
      putDataExtra(intent, config);
      context.startService(intent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "startUpdateConfigMemoryThreshold" + e);
    }
  }

  public static void startUpdateConfigUseRealUserPresent(Context context, Config config) {
    try {
      Intent intent = new Intent(context, Cleaner.class);
      intent.setAction("mobi.melvono.adlibrary.UPDATE_CONFIG_USE_REAL_USER_PRESENT");
      putDataExtra(intent, config);
      context.startService(intent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "startUpdateConfigUseRealUserPresent" + e);
    }
  }

  public static void startCleanShortcutClick(Context context) {
    try {
      Intent intent = new Intent(context, Cleaner.class);
      intent.setAction("mobi.melvono.adlibrary.CLEAN_SHORTCUT_CLICK");
      context.startService(intent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "startCleanShortcutClick" + e);
    }
  }

  public boolean checkCleanResource() {
    CommonMyLog.logDebug(CLEAN_TAG, "checkCleanResource");
    ConfigInfo configInfo = getConfigInfo(this);
    if (configInfo == null || configInfo.getResourceInfo() == null) {
      CommonMyLog.logDebug(CLEAN_TAG, "checkCleanResource no config");
      return true;
    }

    File dir = getCleanerDir();
    if (!dir.exists()) {
      dir.mkdirs();
    }

    List<String> urls = new ArrayList<String>();
    if (CleanerConfigUtil.isResourceEnabled(configInfo)) {
      if (configInfo.getResourceInfo().isSetResourceUrls()) {
        urls.addAll(configInfo.getResourceInfo().getResourceUrls());
      }
      if (configInfo.getResourceInfo().isSetResourceUrl()) {
        urls.add(configInfo.getResourceInfo().getResourceUrl());
      }
    }
    if (configInfo.getResourceInfo().isSetCacheUrl()) {
      urls.add(configInfo.getResourceInfo().getCacheUrl());
    }
    for (String url : urls) {
      if (StringUtil.isEmpty(url)) {
        continue;
      }
      String name = hashName(url);
      File cache = new File(dir, name);
      if (cache.exists()) {
        CommonMyLog.logDebug(CLEAN_TAG, "checkCleanResource already exists url:" + url);
        continue;
      }
      // Download into a temporary file first, then move it into place.
      File tmp = new File(dir, name + ".tmp");
      InputStream is = null;
      FileOutputStream os = null;
      try {
        is = HttpUtil.openStream(url);
        os = new FileOutputStream(tmp);
        IOUtil.copy(is, os);
        is.close();
        os.close();
        tmp.renameTo(cache);

        CommonMyLog.logDebug(CLEAN_TAG, "checkCleanResource cache url:" + url + " path:" + cache.getAbsolutePath());
      } catch (Exception e) {
        CommonMyLog.logDebug(CLEAN_TAG, "checkCleanResource url:" + url + e);
      } finally {
        IOUtil.closeQuietly(is);
        IOUtil.closeQuietly(os);
      }
    }

    return true;
  }

  public static void scheduleAlarm(Context context) {
    try {
      Intent intent = new Intent(context, Cleaner.class);
      intent.setAction("mobi.melvono.adlibrary.SCHEDULE");
      PendingIntent pintent = PendingIntent.getService(context, 0, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);
      AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      am.setRepeating(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() + 10 * 60 * 1000, 10 * 60 * 1000, pintent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "schedule" + e);
    }
  }
  
  public static void broadcastConfigUpdated(Context context, Config config, ConfigInfo configInfo) {
    try {
      Intent intent = new Intent("mobi.melvono.adlibrary.CLEANER_CONFIG_UPDATED");
      intent.setPackage(context.getPackageName());
      putExtra(intent, "config", config);
      putExtra(intent, "config_info", configInfo);
      context.sendBroadcast(intent);
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "onConfigUpdated" + e);
    }
  }

  public static void putDataExtra(Intent intent, TBase data) {
    putExtra(intent, "data", data);
  }

  public static void putExtra(Intent intent, String key,
      TBase data) {
    byte[] extra = ThriftUtil.serialize(data);
    if (extra == null) {
      return;
    }
    intent.putExtra(key, extra);
  }

  public static MinIntervalControl getSyncControl(Context context) {
    if (syncControl != null) {
      return syncControl;
    }
    syncControl = new MinIntervalControl(getConfigPrefs(context), 
        KEY_LAST_SYNC_CONFIG_INFO_SUCCESS_TIME, 6 * 60 * 60 * 1000l);
    return syncControl;
  }
  
  public static SharedPreferences getConfigPrefs(Context context) {
    return context.getSharedPreferences(PREF_CLEANER_CONFIG, Context.MODE_PRIVATE);
  }
  
  public final void setLastUserDisableAutoCleanTime(long time) {
    SharedPreferences.Editor editor = getConfigPrefs(this).edit();
    editor.putLong(KEY_LAST_TIME_USER_DISABLE_AUTO_CLEAN, time);
    editor.apply();
  }

  public static Config getConfig(Context context) {
    if (sConfig != null) {
      return sConfig;
    }
    Config config = ThriftUtil.readThriftFromPrefs(context, 
        PREF_CLEANER_CONFIG, KEY_CONFIG, Config.class);
    if (config == null) {
      config = new Config();
      ThriftUtil.saveThriftToPrefs(context, 
          PREF_CLEANER_CONFIG, KEY_CONFIG, config);
    }
    sConfig = config;
    return sConfig;
  }

  public static ConfigInfo getConfigInfo(Context context) {
    if (sConfigInfo != null) {
      return sConfigInfo;
    }
    ConfigInfo configInfo = ThriftUtil.readThriftFromPrefs(context, 
        PREF_CLEANER_CONFIG, KEY_CONFIG_INFO, ConfigInfo.class);
    if (configInfo == null) {
      configInfo = new ConfigInfo();
      ThriftUtil.saveThriftToPrefs(context, 
          PREF_CLEANER_CONFIG, KEY_CONFIG_INFO, configInfo);
    }
    sConfigInfo = configInfo;
    return sConfigInfo;
  }
  
  public static File getCacheFile(Context context, String url) {
    return getHashedFile(getCacheCleanerDir(context), url);
  }

  public static File getCacheCleanerDir(Context context) {
    return new File(context.getCacheDir() + "/" + "cleaner");
  }

  public File getCleanerDir() {
    String path;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      path = Environment.getExternalStorageDirectory() + "/" +
          getPackageName() + "/" + "cleaner";
    } else {
      path = getCacheDir() + "/" + "cleaner";
    }
    return new File(path);
  }

  public static File getHashedFile(File dir, String url) {
    if (StringUtil.isEmpty(url)) {
      return null;
    }
    String name = hashName(url);
    return new File(dir, name);
  }

  public static String hashName(String name) {
    try {
      return Md5.encode(name);
    } catch (Exception e) {
      return null;
    }
  }
  
  public static void runSyncConfigInfo(Cleaner self) {
    self.syncConfigInfo();
  }

  public static void runCleanMemory(Cleaner self) {
    self.cleanMemory();
  }
  
  public static void runCleanAfterInstall(Cleaner self) {
    self.cleanAfterInstall();
  }
  
  public static void runCleanOnScreenOff(Cleaner self) {
    self.cleanOnScreenOff();
  }
  
  public static void runCleanOnScreenOn(Cleaner self) {
    self.cleanOnScreenOn();
  }

  public static void runShowBatteryBooster(Cleaner self) {
      self.showBatteryBooster();
  }

  public static void runDismissBatteryBooster(Cleaner self) {
      self.dismissBatteryBooster();
  }

  public static void runKillLockScreen(Cleaner self) {
      self.killLockScreen();
  }

  public static void runCleanByFile(Cleaner self) {
    self.cleanWithCacheFile();
  }

  public static void handleIntentOf(Cleaner self, Intent intent) {
    self.handleIntent(intent);
  }
  
  public final void syncConfigInfo() {
    Config config = getConfig(this);
    if (config == null) {
      CommonMyLog.logDebug(CLEAN_TAG, "syncConfigInfo without config!");
      return;
    }

    MinIntervalControl control = getSyncControl(this);
    
    // Loads the stored config info, creating a default one if none exists.
    getConfigInfo(this);
    
    long firstTime = AndroidUtil.getFirstInstallTime(this);
    long updateTime = AndroidUtil.getLastUpdateTime(this);
    int newUser = firstTime == updateTime ? 1 : 0;

    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("pkg_name", getPackageName());
    params.put("first_time", Long.toString(firstTime));
    params.put("update_time", Long.toString(updateTime));
    params.put("new_user", Integer.toString(newUser));
    params.put("lc", Locale.getDefault().getCountry().toString());

    StringBuilder sb = new StringBuilder(config.getDomainUrl());
    sb.append("&").append(StringUtil.join(params, "&", "="));
    String url = sb.toString();
    CommonMyLog.logDebug(CLEAN_TAG, "syncConfigInfo url:" + url);
    
    try {
      String content = HttpUtil.getString(url);
      CommonMyLog.logDebug(CLEAN_TAG, "syncConfigInfo content:" + content);
      if (StringUtil.isEmpty(content)) {
        return;
      }
      JSONObject root = new JSONObject(content);
      if (root.optInt("code", -1) != 0) {
        return;
      }
      
      String data = root.optString("data");
      JSONObject jsonData = new JSONObject(data);
      if(!TextUtils.isEmpty(jsonData.optString("version"))) {
          String oldVersion = PrefUtils.getString(this, "clean_file_version", "0");
          if (jsonData.optString("version").equals(oldVersion)) {
            control.recordTime();
            return;
          }
      }
      
      ConfigInfo newConfigInfo = new ConfigInfo();
      newConfigInfo.fromJson(jsonData);
      sConfigInfo = newConfigInfo;
      ThriftUtil.saveThriftToPrefs(this, PREF_CLEANER_CONFIG, KEY_CONFIG_INFO, newConfigInfo);
      // The version is stored only with its config info, so a sync that fails before this tries
      // the same version again.
      if (!TextUtils.isEmpty(jsonData.optString("version"))) {
          PrefUtils.putString(this, "clean_file_version", jsonData.optString("version"));
      }
      control.recordTime();
      broadcastConfigUpdated(this, getConfig(this), getConfigInfo(this));
      // The enforce step runs on the handler thread, as the schedule and update intents do, so no
      // two of them change the config or the enforce counts at once.
      handler.post(new Runnable() {
        @Override
        public void run() {
          handleSchedule();
        }
      });
    } catch (Exception e) {
      CommonMyLog.logDebug(CLEAN_TAG, "syncConfigInfo" + e);
    }
  }
  
  public final void cleanMemory() {
    Config config = getConfig(this);
    ConfigInfo configInfo = getConfigInfo(this);
    CleanMgr.getInstance(this).onCleanShortcutClick(config.copy(), configInfo.copy());
  }
  
  public final void cleanAfterInstall() {
    Config config = getConfig(this);
    ConfigInfo configInfo = getConfigInfo(this);
    CleanMgr.getInstance(this).onInstall(config.copy(), configInfo.copy());
  }
  
  public final void cleanOnScreenOff() {
    Config config = getConfig(this);
    ConfigInfo configInfo = getConfigInfo(this);
    CleanMgr.getInstance(this).onScreenOff(config.copy(), configInfo.copy());
  }
  
  public final void cleanOnScreenOn() {
    Config config = getConfig(this);
    ConfigInfo configInfo = getConfigInfo(this);
    CleanMgr.getInstance(this).onScreenOn(config.copy(), configInfo.copy());
  }

  public final void showBatteryBooster() {
    CleanMgr.getInstance(this).onBatteryShowing();
  }

  public final void killLockScreen() {
      CleanMgr.getInstance(this).onBatteryKillLockscreen();
  }

  public final void dismissBatteryBooster() {
      CleanMgr.getInstance(this).onBatteryDismissed();
  }
  
  public final void cleanWithCacheFile() {
    Config config = getConfig(this);
    ConfigInfo configInfo = getConfigInfo(this);
    File file = getHashedFile(getCleanerDir(), CleanerConfigUtil.getUserPresentUrl(configInfo));
    CleanMgr.getInstance(this).onUserPresent(config.copy(), configInfo.copy(),
        file != null ? file.getAbsolutePath() : null);
  }

  private final class CleanerHandler extends Handler {
    public CleanerHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      handleIntentOf(Cleaner.this, (Intent) msg.obj);
    }
  }

  public final void registerReceivers() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    filter.addAction("mobi.melvono.adlibrary.REAL_USER_PRESENT");
    filter.addAction("mobi.melvono.adlibrary.USE_REAL_USER_PRESENT");
    filter.addAction("mobi.melvono.adlibrary.TRIGGER_REAL_USER_PRESENT");
    filter.addAction("show_batterybooster_action");
    filter.addAction("dismiss_batterybooster_action");
    filter.addAction("kill_systemlockscreen_action");
    AndroidUtil.registerReceiver(this, screenReceiver, filter);

    IntentFilter installFilter = new IntentFilter();
    installFilter.addDataScheme("package");
    installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    AndroidUtil.registerReceiver(this, installReceiver, installFilter);
  }

  public final void unregisterReceivers() {
    AndroidUtil.unregisterReceiver(this, screenReceiver);
    AndroidUtil.unregisterReceiver(this, installReceiver);
  }

}
