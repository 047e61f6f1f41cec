package com.google.android.aio.mgr;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;

import com.google.android.aio.activity.CleanViewActivity;
import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.TimeUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.model.CleanerModel.AutoClean;
import com.google.android.aio.model.CleanerModel.Config;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.service.Cleaner;
import com.google.android.aio.util.CleanerConfigUtil;

import java.util.List;

/**
 * The cleaner's logic: the Cleaner service hands it every event; it decides by config whether to
 * clean, ends background processes and opens the clean screen, and preloads the screen's ad.
 */
public class CleanMgr {
    public static CleanMgr instance;

    public final Context appContext;
    /** True while the charger's battery booster is on screen; the cleaner then stays away. */
    public boolean batteryShowing;
    /** How many background apps the last clean ended, shown on the clean screen. */
    public int lastCleanedCount;
    /** The cached background of the clean screen from the last unlock, or null. */
    public String backgroundPath;

    public CleanMgr(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static CleanMgr getInstance(Context context) {
        synchronized (CleanMgr.class) {
            if (instance == null) {
                instance = new CleanMgr(context);
            }
            return instance;
        }
    }

    public void onCleanShortcutClick(Config config, ConfigInfo configInfo) {
        clean(config, configInfo, true, config.getCleanShortcutSlotId());
    }

    public void onUserPresent(Config config, ConfigInfo configInfo, String cachedFilePath) {
        backgroundPath = cachedFilePath;
        if (canAutoClean(config, configInfo)) {
            clean(config, configInfo, false, config.getSlotId());
        }
    }

    /** After an install, as often a day as install_ad_show_count_limit allows. */
    public void onInstall(Config config, ConfigInfo configInfo) {
        AutoClean autoClean = CleanerConfigUtil.getAutoClean(configInfo);
        if (autoClean.getInstallAdOpen() != 1 || !canAutoClean(config, configInfo)) {
            return;
        }
        if (getDailyCount("install") >= autoClean.getInstallAdShowCountLimit()) {
            return;
        }
        addDailyCount("install");
        clean(config, configInfo, false, config.getInstallSlotId());
    }

    public void onScreenOff(Config config, ConfigInfo configInfo) {
        if (CleanerConfigUtil.getAutoClean(configInfo).getPreloadAdOnScreenOff() == 1) {
            preloadAd(config, configInfo);
        }
    }

    public void onScreenOn(Config config, ConfigInfo configInfo) {
        if (CleanerConfigUtil.getAutoClean(configInfo).getPreloadAdOnScreenOn() == 1) {
            preloadAd(config, configInfo);
        }
    }

    public void onBatteryShowing() {
        batteryShowing = true;
    }

    public void onBatteryKillLockscreen() {
        batteryShowing = false;
    }

    public void onBatteryDismissed() {
        batteryShowing = false;
    }

    public boolean isAdCached(String slotId) {
        return AdAgent.getInstance().isCached(slotId);
    }

    /**
     * An automatic clean needs the function open and enabled, no battery booster, the boost
     * interval passed, the daily limit not reached, memory use at the threshold, and an ad cached
     * unless the config allows the screen without one.
     */
    public boolean canAutoClean(Config config, ConfigInfo configInfo) {
        AutoClean autoClean = CleanerConfigUtil.getAutoClean(configInfo);
        long sinceLast = System.currentTimeMillis() - getPrefs().getLong("last_clean_time", 0L);
        int memoryPercent = getMemoryPercent();
        boolean ok = CleanerConfigUtil.isFunctionOpen(configInfo) && CleanerConfigUtil.isCleanerEnabled(config)
                && !batteryShowing && sinceLast >= autoClean.getBoostTimeInterval()
                && getDailyCount("clean") < autoClean.getBoostDailyLimit()
                && memoryPercent >= config.getMemoryThreshold()
                && (autoClean.getAllowDisplayWithoutAdCached() == 1 || isAdCached(config.getSlotId()));
        CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "canAutoClean:" + ok + " memory:" + memoryPercent + " sinceLast:" + sinceLast);
        return ok;
    }

    public void clean(Config config, ConfigInfo configInfo, boolean shortcut, String slotId) {
        lastCleanedCount = killBackgroundProcesses(configInfo);
        getPrefs().edit().putLong("last_clean_time", System.currentTimeMillis()).apply();
        addDailyCount("clean");
        CleanViewActivity.show(appContext, shortcut, slotId, config, configInfo, null);
    }

    /** Ends the background processes of other apps, sparing those on the firewall name list. */
    public int killBackgroundProcesses(ConfigInfo configInfo) {
        List spared = CleanerConfigUtil.getAutoClean(configInfo).firewallNameList;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (String pkg : AndroidUtil.getRunningPackageNames(appContext)) {
            if (pkg.equals(appContext.getPackageName()) || (spared != null && spared.contains(pkg))) {
                continue;
            }
            try {
                am.killBackgroundProcesses(pkg);
                count++;
            } catch (Exception e) {
                CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "killBackgroundProcesses " + pkg + e);
            }
        }
        return count;
    }

    /** The share of memory in use, in percent; 0 when the system reports no total. */
    public int getMemoryPercent() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    public void preloadAd(Config config, ConfigInfo configInfo) {
        final String slotId = config.getSlotId();
        if (!CleanerConfigUtil.isFunctionOpen(configInfo) || !CleanerConfigUtil.isCleanerEnabled(config)
                || isAdCached(slotId)) {
            return;
        }
        Ad ad = new Ad.Builder(appContext, slotId).setWidth(320).setHeight(250).setAutoPlay(false).build();
        AdAgent.getInstance().loadAd(appContext, ad, new OnAdLoadListener() {
            @Override
            public void onAdLoaded(IAd ad) {
                CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "preloadAd onAdLoaded slotId:" + slotId);
            }

            @Override
            public void onAdFailed(AdError error) {
                CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "preloadAd onAdFailed slotId:" + slotId);
            }

            @Override
            public void onInterstitialLoaded(WrapInterstitialAd ad) {
            }
        });
    }

    public SharedPreferences getPrefs() {
        return Cleaner.getConfigPrefs(appContext);
    }

    public int getDailyCount(String name) {
        SharedPreferences prefs = getPrefs();
        return TimeUtil.formatToday().equals(prefs.getString(name + "_count_day", null))
                ? prefs.getInt(name + "_count", 0) : 0;
    }

    public void addDailyCount(String name) {
        getPrefs().edit().putInt(name + "_count", getDailyCount(name) + 1)
                .putString(name + "_count_day", TimeUtil.formatToday()).apply();
    }
}
