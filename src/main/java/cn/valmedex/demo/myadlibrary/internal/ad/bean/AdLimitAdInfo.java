package cn.valmedex.demo.myadlibrary.internal.ad.bean;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.utils.AdLimitManger;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

/**
 * Whether a slot may request again: frequency minutes have passed since its last show, and it
 * has shown fewer than daily_times times today (as AdLimitManger recorded them).
 */
public class AdLimitAdInfo {
    public float frequency;
    public float dailyTimes;
    public long lastShowTime;
    public int todayShows;

    public void init(Context context, float frequency, float dailyTimes, String slotId) {
        this.frequency = frequency;
        this.dailyTimes = dailyTimes;
        lastShowTime = SharePUtil.getLong(context, AdLimitManger.LAST_SHOW + slotId, 0);
        todayShows = SharePUtil.getInt(context, AdLimitManger.SHOWS + slotId + FileUtil.getKeySuffix(), 0);
    }

    public boolean getAdSuccessedByLimit() {
        boolean intervalPassed = System.currentTimeMillis() - lastShowTime >= (long) (frequency * 60 * 1000);
        return intervalPassed && todayShows < dailyTimes;
    }
}
