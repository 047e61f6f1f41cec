package com.google.android.aio.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;

import com.google.android.aio.activity.BaseActivity;
import com.google.android.aio.activity.ChargerActivity;
import com.google.android.aio.activity.LockerActivity;
import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.PriorityUtil;
import com.google.android.aio.common.util.TimeUtil;
import com.google.android.aio.common.util.bind.BatterySubject;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.interf.CleanerSdk;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.util.ChargerConfigUtil;

/**
 * Locker part of the ChargerMgr logic chain. Only screen-off, screen-on and phone-state events do
 * anything here. Every other hook returns false so the event is left to the next logic.
 */
public class LockerLogic implements ChargerMgr.Logic {

  public final Context context;
  /**
   * Set only when the most recent screen-off actually launched the locker. Screen-on relaunches
   * the locker only in that case.
   */
  public boolean screenOffShown = false;

  public LockerLogic(Context context) {
    this.context = context;
  }

  public static SharedPreferences getChargerPrefs(Context context) {
    return context.getSharedPreferences("charger_status", Context.MODE_PRIVATE);
  }

  /**
   * The stored count is valid only for the stored date. A missing or different date reads as 0.
   * recordLockerShown writes these keys when the lock screen opens.
   */
  public static int getDailyShowCount(Context context) {
    String today = TimeUtil.formatToday();
    SharedPreferences prefs = getChargerPrefs(context);
    boolean isToday = today.equals(prefs.getString("daily_show_locker_date", null));
    return isToday ? prefs.getInt("daily_show_locker_count", 0) : 0;
  }

  public static void recordLockerShown(Context context) {
    int count = getDailyShowCount(context) + 1;
    getChargerPrefs(context).edit().putLong("last_time_show_locker", System.currentTimeMillis())
        .putString("daily_show_locker_date", TimeUtil.formatToday()).putInt("daily_show_locker_count", count).apply();
  }

  /**
   * Returns 0 when the locker was never shown, so the interval check in tryStartLocker passes on a
   * first run.
   */
  public static long getLastTimeShowLocker(Context context) {
    return getChargerPrefs(context).getLong("last_time_show_locker", 0L);
  }

  /**
   * Checks run in a fixed order: function switch, locker enabled, config present, daily limit,
   * network. The first failing check returns the callback's answer, or false when the callback is
   * null. A true answer lets that failed check pass.
   */
  public static boolean canShowLocker(Context context, Config config, ConfigInfo configInfo,
      CheckerCallback callback) {
    // Locker config
    boolean isFunctionOpen = ChargerConfigUtil.Locker.isFunctionOpen(configInfo);
    if (!isFunctionOpen) {
      // Clean mode is switched as a side effect on every call: on when the function is closed, off
      // otherwise. This happens even when a later check fails.
      CleanerSdk.setCleanMode(true);
      return callback != null && callback.onFunctionClosed(config, configInfo);

    }

    CleanerSdk.setCleanMode(false);
    boolean isLockerEnabled = ChargerConfigUtil.Locker.isLockerEnabled(config);
    if (!isLockerEnabled) {
      return callback != null && callback.onLockerDisabled(config, configInfo, isLockerEnabled);
    }

    if (configInfo == null || !configInfo.hasLocker()) {
      return callback != null && callback.onNoLockerConfig(config, configInfo);
    }
    int dailyShowLimit = ChargerConfigUtil.Locker.getDailyShowLimit(configInfo);
    int dailyShowCount = getDailyShowCount(context);
    // Example: with a limit of 3 and 3 shows today, 3 >= 3 blocks. A limit of 0 always blocks.
    if (dailyShowCount >= dailyShowLimit) {
      return callback != null && callback.onDailyLimitReached(config, configInfo, dailyShowLimit, dailyShowCount);
    }

    boolean networkAvailable = AndroidUtil.isNetworkAvailable(context);
    return networkAvailable || (callback != null && callback.onNetworkUnavailable(config, configInfo));
  }

  @Override public void onConfigUpdated(Config config, ConfigInfo configInfo) {
  }

  /**
   * Gates in order: no call in progress, canShowLocker, minimum interval, this app first in the
   * priority list, then forced show or an open ad slot. Each failure is logged with the chance tag
   * and returns false.
   */
  public boolean tryStartLocker(final String chance, Config config, ConfigInfo configInfo) {
    // Stays null when config is null. A null slot is passed on to the ad lookup and to the launch
    // as is.
    String adPosition = null;
    if (config != null) {
      adPosition = config.getLockerSlotId();
    }
    CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker start chance:" + chance +
        " config:" + ThriftUtil.toJsonString(config) + " configInfo:" +
        ThriftUtil.toJsonString(configInfo));
    // Any non-idle call state, ringing or off-hook, blocks the locker before any config check
    // runs.
    boolean isCallIdle = AndroidUtil.getCallState(context) == TelephonyManager.CALL_STATE_IDLE;
    if (!isCallIdle) {
      CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
          " isCallIdle:" + isCallIdle);
      return false;
    }
    // Every callback returns false, so each failed check in canShowLocker blocks the start.
    boolean canShowLocker = canShowLocker(context, config, configInfo, new CheckerCallback() {
      @Override public boolean onNetworkUnavailable(Config config, ConfigInfo configInfo) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
            " networkAvailable:" + false);
        return false;
      }

      @Override
      public boolean onDailyLimitReached(Config config, ConfigInfo configInfo, int dailyShowLimit, int dailyShowCount) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
            " dailyShowLimit:" + dailyShowLimit + " dailyShowCount:" + dailyShowCount);
        return false;
      }

      @Override public boolean onLockerDisabled(Config config, ConfigInfo configInfo, boolean isLockerEnabled) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
            " lockerEnabled:" + isLockerEnabled);
        return false;
      }

      @Override public boolean onFunctionClosed(Config config, ConfigInfo configInfo) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
            " functionOpen:" + false);
        return false;
      }

      @Override public boolean onNoLockerConfig(Config config, ConfigInfo configInfo) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
            " lockerConfig:" + null);
        return false;
      }
    });

    if (!canShowLocker) {
      return false;
    }

    long lockerTimeInterval = ChargerConfigUtil.Locker.getLockerTimeInterval(configInfo);
    long current = System.currentTimeMillis();
    long lastTimeShowLocker = getLastTimeShowLocker(context);
    // Example: with an interval of 600000 and a last show 300000 ms ago, the start is blocked. If
    // the clock moves back, the difference is negative and the start is also blocked.
    if (current - lastTimeShowLocker < lockerTimeInterval) {
      CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
          " lockerTimeInterval:" + lockerTimeInterval + " current:" + current + " lastTimeShowLocker:" +
          lastTimeShowLocker);
      return false;
    }
    // configInfo is non-null here. With these callbacks, canShowLocker returns true only after its
    // null and hasLocker check has passed.
    String priorRunningPackageName =
        PriorityUtil.findPriorRunningPackage(context, configInfo.getPriorityList());
    // A null package from the priority lookup compares unequal, so the locker stays off.
    boolean onTop = context.getPackageName().equals(priorRunningPackageName);
    boolean adOpen = true;
    if (!onTop) {
      CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
          " priorRunningPackageName:" + priorRunningPackageName);
      return false;
    }

    AdNode adNode = AdAgent.getInstance().getAdNode(context, adPosition);
    // open_status is a boxed Boolean. Null counts as a closed slot, like a missing node.
    if (adNode != null && adNode.open_status != null && adNode.open_status) {
      adOpen = true;
    } else {
      adOpen = false;
    }
    // Shown when the config forces it or when the ad slot is open
    boolean forceShow = ChargerConfigUtil.Locker.isForceShow(configInfo);
    // Forced show ignores the ad slot state. Both branches launch the same way.
    if (forceShow) {
      return showLocker(chance, adPosition, config, configInfo);
    } else if (adOpen) {
      return showLocker(chance, adPosition, config, configInfo);
    }

    CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "checkStartLocker false chance:" + chance +
        " adOpen:" + adOpen);
    return false;
  }

  public boolean showLocker(String chance, String adPosition, Config config, ConfigInfo configInfo) {
    CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "showLocker start chance:" + chance);

    LockerActivity.launch(context, chance, adPosition, config, configInfo);

    return true;
  }

  public boolean relaunchLocker(final String chance, String adPosition, Config config, ConfigInfo configInfo) {
    CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "relaunchLocker start chance:" + chance);

    LockerActivity.relaunch(context, chance, adPosition, config, configInfo);

    return true;
  }

  /**
   * Relaunch only after a screen-off that launched the locker, and only while no charger activity
   * exists.
   */
  @Override public boolean onScreenOn(boolean handled, Config config, ConfigInfo configInfo) {
    if (!screenOffShown) {
      return false;
    }
    if (ChargerActivity.getInstance() != null) {
      return false;
    }
    return relaunchLocker("screen_on", config.getLockerSlotId(), config, configInfo);
  }

  @Override public boolean onPowerConnected(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo info) {
    return false;
  }

  @Override public boolean onScreenOff(boolean handled, Config config, ConfigInfo configInfo) {
    // Reset first, so a screen-off that is handled elsewhere or fails its checks prevents a
    // relaunch on the next screen-on.
    screenOffShown = false;

    if (handled) {
      CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onScreenOff handled by other");
      return false;
    }

    // An existing charger activity takes precedence over the locker.
    if (ChargerActivity.getInstance() != null) {
      return false;
    }

    screenOffShown = tryStartLocker("screen_off", config, configInfo);
    return screenOffShown;
  }

  @Override public boolean onPhoneState(boolean handled, Config config, ConfigInfo configInfo, String state) {
    if (handled) {
      return false;
    }
    // An incoming or active call closes the locker. The method still returns false, so other logic
    // also receives the event.
    if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) || TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
      BaseActivity.dismissActivity(LockerActivity.getWeakInstance());
    }
    return false;
  }

  @Override public boolean onUnlock(boolean handled, Config config, ConfigInfo configInfo) {
    return false;
  }

  @Override public boolean onShowCharger(boolean handled, Config config, ConfigInfo configInfo) {
    return false;
  }

  @Override public boolean onBatteryChanged(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo info) {
    return false;
  }

  @Override public boolean onBatteryOkay(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo info) {
    return false;
  }

  @Override public boolean onBatteryLow(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo info) {
    return false;
  }

  @Override public boolean onPowerDisconnected(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo info) {
    return false;
  }

  /**
   * Each method's return value becomes the result of canShowLocker for that failure. Returning
   * true overrides the failed check.
   */
  public interface CheckerCallback {
    boolean onNetworkUnavailable(Config config, ConfigInfo configInfo);

    boolean onDailyLimitReached(Config config, ConfigInfo configInfo, int dailyShowLimit, int dailyShowCount);

    boolean onLockerDisabled(Config config, ConfigInfo configInfo, boolean isLockerEnabled);

    boolean onFunctionClosed(Config config, ConfigInfo configInfo);

    boolean onNoLockerConfig(Config config, ConfigInfo configInfo);

  }
}
