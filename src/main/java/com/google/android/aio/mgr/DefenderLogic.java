package com.google.android.aio.mgr;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.aio.activity.DefenderActivity;
import com.google.android.aio.activity.NotificationPanelActivity;
import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.TimeUtil;
import com.google.android.aio.common.util.bind.BatterySubject;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Daily show counter for the defender screen, kept in the same "charger_status" preferences file
 * that LockerLogic uses. On unlock it opens the defender screen, or else the notification panel,
 * when the config allows.
 */
public class DefenderLogic implements ChargerMgr.Logic {
  public final Context context;

  public DefenderLogic(Context context) {
    this.context = context;
  }

  public static SharedPreferences getChargerPrefs(Context context) {
    return context.getSharedPreferences("charger_status", Context.MODE_PRIVATE);
  }

  /**
   * Stores the show time and returns how often the defender was shown today.
   */
  public static int recordDefenderShow(Context context) {
    int dailyCount;
    String today = TimeUtil.formatToday();
    SharedPreferences prefs = getChargerPrefs(context);
    // True when the stored date is today. The count then grows; otherwise the date is rewritten
    // and counting restarts at 1.
    boolean isToday = today.equals(prefs.getString("daily_show_defender_date", null));

    SharedPreferences.Editor edit = prefs.edit();
    edit.putLong("last_time_show_defender", System.currentTimeMillis());
    if (isToday) {
      dailyCount = prefs.getInt("daily_show_defender_count", 0);
      dailyCount++;
    } else {
      edit.putString("daily_show_defender_date", today);
      dailyCount = 1;
    }
    edit.putInt("daily_show_defender_count", dailyCount);
    edit.apply();
    return dailyCount;
  }

  public static int getDailyShowCount(Context context, String name) {
    SharedPreferences prefs = getChargerPrefs(context);
    boolean today = TimeUtil.formatToday().equals(prefs.getString("daily_show_" + name + "_date", null));
    return today ? prefs.getInt("daily_show_" + name + "_count", 0) : 0;
  }

  /** Counts a show of the notification panel, with the keys the defender's counter uses. */
  public static void recordNotificationShow(Context context) {
    int count = getDailyShowCount(context, "notification") + 1;
    getChargerPrefs(context).edit().putLong("last_time_show_notification", System.currentTimeMillis())
        .putString("daily_show_notification_date", TimeUtil.formatToday())
        .putInt("daily_show_notification_count", count).apply();
  }

  /** True when now lies in one of the periods "H:mm:ss-H:mm:ss"; no periods means any time. */
  public static boolean isInTimePeriods(List<?> periods) {
    if (periods == null || periods.isEmpty()) {
      return true;
    }
    Calendar now = Calendar.getInstance();
    int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
    for (Object period : periods) {
      String[] range = String.valueOf(period).split("-");
      if (range.length == 2 && toSeconds(range[0]) <= seconds && seconds < toSeconds(range[1])) {
        return true;
      }
    }
    return false;
  }

  public static int toSeconds(String time) {
    int seconds = 0;
    for (String part : time.trim().split(":")) {
      seconds = seconds * 60 + Integer.parseInt(part.trim());
    }
    return seconds;
  }

  public boolean canShow(String name, int enable, int dailyLimit, long interval, List<?> periods) {
    long last = getChargerPrefs(context).getLong("last_time_show_" + name, 0L);
    return enable == 1 && getDailyShowCount(context, name) < dailyLimit
        && System.currentTimeMillis() - last >= interval && isInTimePeriods(periods)
        && AndroidUtil.isNetworkAvailable(context);
  }

  @Override public boolean onUnlock(boolean handled, Config config, ConfigInfo configInfo) {
    if (handled || config == null || configInfo == null) {
      return false;
    }
    if (configInfo.hasDefender() && canShow("defender", configInfo.getDefender().enable,
        configInfo.getDefender().dailyCountLimit, configInfo.getDefender().timeIntervalLimit,
        configInfo.getDefender().timePeriods)) {
      DefenderActivity.launch(context, "unlock", config.getDefenderSlotId(), config, configInfo);
      return true;
    }
    if (configInfo.hasNotification() && canShow("notification", configInfo.getNotification().enable,
        configInfo.getNotification().dailyCountLimit, configInfo.getNotification().timeIntervalLimit,
        configInfo.getNotification().timePeriodLimit)) {
      recordNotificationShow(context);
      NotificationPanelActivity.launch(context, "unlock", config.getNotificationSlotId(), config, configInfo);
      return true;
    }
    return false;
  }

  @Override public void onConfigUpdated(Config config, ConfigInfo configInfo) {
  }

  @Override public boolean onScreenOn(boolean handled, Config config, ConfigInfo configInfo) {
    return false;
  }

  @Override public boolean onPowerConnected(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo batteryInfo) {
    return false;
  }

  @Override public boolean onPhoneState(boolean handled, Config config, ConfigInfo configInfo, String state) {
    return false;
  }

  @Override public boolean onBatteryOkay(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo batteryInfo) {
    return false;
  }

  @Override public boolean onScreenOff(boolean handled, Config config, ConfigInfo configInfo) {
    return false;
  }

  @Override public boolean onBatteryLow(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo batteryInfo) {
    return false;
  }

  @Override public boolean onShowCharger(boolean handled, Config config, ConfigInfo configInfo) {
    return false;
  }

  @Override public boolean onPowerDisconnected(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo batteryInfo) {
    return false;
  }

  @Override public boolean onBatteryChanged(boolean handled, Config config, ConfigInfo configInfo,
      BatterySubject.BatteryInfo batteryInfo) {
    return false;
  }
}
