/*
 * Increments counters in the library's SharedPreferences: one global impression count, a per-slot
 * last-show time, and per-day show counts keyed by slot and date. Each count is read, incremented
 * and written back.
 */
package cn.valmedex.demo.myadlibrary.internal.utils;

import android.content.Context;

/**
 * Records the shows of a slot: the last show time and today's count, which AdLimitAdInfo reads
 * against the slot's frequency and daily_times; and today's count of shows, which Ad reads against
 * flow_daily_times. Every show also counts one impression for the click monitor.
 */
public class AdLimitManger {
    public static final String LAST_SHOW = "ad_limit_last_show_";
    public static final String SHOWS = "ad_limit_shows_";
    public static final String FLOW_SHOWS = "ad_limit_flow_shows_";

    public static void recordShowTime(Context context, String slotId, float frequency, float dailyTimes) {
        // Every show counts one impression for the click monitor's next report (MonitorUtil).
        SharePUtil.putInt(context, "APP_MOINTOR", SharePUtil.getInt(context, "APP_MOINTOR", 0) + 1);
        // A limit of zero or less means the slot is unlimited, so nothing is stored for it,
        // although the impression above still counts.
        if (frequency <= 0 || dailyTimes <= 0) {
            return;
        }
        SharePUtil.putLong(context, LAST_SHOW + slotId, System.currentTimeMillis());
        // The date suffix gives each day its own key, so a new day's count starts from 0 and
        // earlier keys are never read again.
        String key = SHOWS + slotId + FileUtil.getKeySuffix();
        SharePUtil.putInt(context, key, SharePUtil.getInt(context, key, 0) + 1);
    }

    public static void recordFlowShow(Context context, String slotId, int flowDailyTimes) {
        // Same rule as above: with no daily limit, no count is kept.
        if (flowDailyTimes <= 0) {
            return;
        }
        String key = FLOW_SHOWS + slotId + FileUtil.getKeySuffix();
        SharePUtil.putInt(context, key, SharePUtil.getInt(context, key, 0) + 1);
    }
}
