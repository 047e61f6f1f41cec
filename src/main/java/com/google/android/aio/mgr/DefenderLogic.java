package com.google.android.aio.mgr;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.aio.common.util.TimeUtil;

/**
 * Daily show counter for the defender screen, kept in the same "charger_status" preferences file
 * that LockerLogic uses.
 */
public class DefenderLogic implements ChargerMgr.Logic {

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
    boolean newDay = today.equals(prefs.getString("daily_show_defender_date", null));

    SharedPreferences.Editor edit = prefs.edit();
    edit.putLong("last_time_show_defender", System.currentTimeMillis());
    if (newDay) {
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
}
