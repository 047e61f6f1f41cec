/*
 * Combines the server's ConfigInfo, which decides whether the auto clean feature exists at all,
 * with the local Config, which holds the user's own switch. getCleanState, the enforce getters and
 * the background lookup all go through getAutoClean, so a missing server section reads as a
 * default AutoClean instead of null. The memory helpers convert between the clean level and the
 * memory threshold.
 */
package com.google.android.aio.util;

import com.google.android.aio.model.CleanerModel.AutoClean;
import com.google.android.aio.model.CleanerModel.Config;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.model.CleanerModel.ResourceInfo;

import java.util.Locale;

/**
 * The cleaner's decisions from its local Config (the user's settings) and the server's ConfigInfo.
 */
public class CleanerConfigUtil {

    /** getCleanState: the server closed the cleaner, the user turned it on, or off. */
    public static final int CLEAN_STATE_CLOSED = 0;
    public static final int CLEAN_STATE_ENABLED = 1;
    public static final int CLEAN_STATE_DISABLED = 2;

    public static AutoClean getAutoClean(ConfigInfo configInfo) {
        // Returns a new default AutoClean when the section is missing. Callers never get null, but
        // they get the default's values.
        return configInfo != null && configInfo.getAutoClean() != null ? configInfo.getAutoClean() : new AutoClean();
    }

    /**
     * Open when the server forces it, or when its switch is on and the device's country is in the
     * white list (an empty list allows every country).
     */
    public static boolean isFunctionOpen(ConfigInfo configInfo) {
        AutoClean autoClean = getAutoClean(configInfo);
        // Force open is checked first, so it overrides both the feature switch and the country
        // list.
        if (autoClean.isForceOpen()) {
            return true;
        }
        if (!autoClean.isFunctionOpen()) {
            return false;
        }
        // With no list, or an empty list, every country passes.
        if (configInfo == null || configInfo.getWhiteCountryCodeList() == null
                || configInfo.getWhiteCountryCodeList().isEmpty()) {
            return true;
        }
        // The device locale's country is compared without regard to case. For example, a locale
        // country "US" matches a list entry "us". An empty locale country matches nothing in a
        // non-empty list.
        String country = Locale.getDefault().getCountry();
        for (Object code : configInfo.getWhiteCountryCodeList()) {
            if (country.equalsIgnoreCase(String.valueOf(code))) {
                return true;
            }
        }
        return false;
    }

    public static int getCleanState(Config config, ConfigInfo configInfo) {
        // The server's decision comes first: CLOSED is returned regardless of the user's switch.
        if (!isFunctionOpen(configInfo)) {
            return CLEAN_STATE_CLOSED;
        }
        return isCleanerEnabled(config) ? CLEAN_STATE_ENABLED : CLEAN_STATE_DISABLED;
    }

    public static boolean isCleanerEnabled(Config config) {
        return config != null && config.isAutoCleanEnabled();
    }

    /**
     * The level is the percentage of memory that must stay free: the cleaner runs once more than
     * 100 - level percent is used. Example: level 10 cleans above 90 % use.
     */
    public static int getMemoryThreshold(int level) {
        // The level is clamped to 0..100 first, so level 150 gives 0 and level -5 gives 100.
        return 100 - Math.max(0, Math.min(100, level));
    }

    public static int getCleanLevel(int memoryThreshold) {
        // This is the inverse of getMemoryThreshold for values in 0..100 (threshold 90 gives level
        // 10). There is no clamp here.
        return 100 - memoryThreshold;
    }

    /** Clean mode on (useRealUserPresent 0) cleans on the system's unlock, else on REAL_USER_PRESENT. */
    public static boolean isSystemUserPresent(Config config) {
        // A missing config counts as system unlock.
        return config == null || config.getUseRealUserPresent() == 0;
    }

    /** Nothing to enforce while auto clean is on. */
    public static boolean shouldSkipEnforceAutoClean(Config config) {
        // A missing config also skips enforcement.
        return config == null || config.isAutoCleanEnabled();
    }

    public static int getEnforceAutoCleanNumber(ConfigInfo configInfo) {
        return getAutoClean(configInfo).getEnforceNumber();
    }

    public static boolean isAutoEnforceAutoCleanEnabled(ConfigInfo configInfo) {
        return getAutoClean(configInfo).getAutoEnforce() == 1;
    }

    public static long getFirstAutoEnforceInterval(ConfigInfo configInfo) {
        return getAutoClean(configInfo).getFirstEnforceOnTime();
    }

    public static long getAutoEnforceInterval(ConfigInfo configInfo) {
        return getAutoClean(configInfo).getEnforceOnTime();
    }

    /** The clean screen's resources are fetched only while the cleaner can show. */
    public static boolean isResourceEnabled(ConfigInfo configInfo) {
        return isFunctionOpen(configInfo);
    }

    /** The background of the clean screen: the server's resource, else the autoClean background. */
    public static String getUserPresentUrl(ConfigInfo configInfo) {
        // resourceUrl wins only when it is set. Otherwise the fallback comes from getAutoClean,
        // which also covers a null configInfo.
        ResourceInfo resourceInfo = configInfo != null ? configInfo.getResourceInfo() : null;
        if (resourceInfo != null && resourceInfo.isSetResourceUrl()) {
            return resourceInfo.getResourceUrl();
        }
        return getAutoClean(configInfo).getCleanBackgroundUrl();
    }
}
