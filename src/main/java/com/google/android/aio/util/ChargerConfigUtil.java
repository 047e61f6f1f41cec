/*
 * Holds the key names and bundle layout for handing charger settings between screens. putArguments
 * writes the two configs as Thrift bytes, and the getters read them back with the same keys. The
 * nested classes read per-feature values (charger, locker, defender, notification) from
 * ConfigInfo. Most of those accessors dereference their section directly, so callers are expected
 * to check isFunctionOpen, or the matching has-check, before reading limits or intervals.
 */
package com.google.android.aio.util;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.StringUtil;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;

/**
 * Reads the charger SDK's settings: the screens' arguments (a Bundle that carries the configs as
 * Thrift bytes, like CleanViewActivity's extras) and the policy of each screen in Config and
 * ConfigInfo.
 */
public class ChargerConfigUtil {

    /**
     * These key strings must match the getters below. A renamed key makes the reader see null.
     */
    public static void putArguments(Bundle bundle, String chance, String slotId, Config config,
                                    ConfigInfo configInfo, String backgroundPath) {
        bundle.putString("chance", chance);
        bundle.putString("slot_id", slotId);
        bundle.putByteArray("config", ThriftUtil.serialize(config));
        bundle.putByteArray("config_info", ThriftUtil.serialize(configInfo));
        bundle.putString("background_path", backgroundPath);
    }

    /**
     * A null intent or a missing extra both count as not flagged.
     */
    public static boolean hasExtraFlag(Intent intent) {
        return intent != null && intent.getBooleanExtra("extra_flag", false);
    }

    public static void putExtraFlag(Bundle bundle) {
        bundle.putBoolean("extra_flag", true);
    }

    public static String getChance(Bundle bundle) {
        return bundle != null ? bundle.getString("chance") : null;
    }

    /** The screen's channel is the chance that opened it. */
    public static String getChannel(Bundle bundle) {
        return getChance(bundle);
    }

    public static String getSlotId(Bundle bundle) {
        return bundle != null ? bundle.getString("slot_id") : null;
    }

    /** The ad placement is the screen's ad slot. */
    public static String getPlacement(Bundle bundle) {
        return getSlotId(bundle);
    }

    public static Config getConfig(Bundle bundle) {
        // The bytes are read from the same "config" key that putArguments writes. With a null
        // bundle this returns null without touching ThriftUtil.
        return bundle != null ? ThriftUtil.deserialize(bundle.getByteArray("config"), Config.class) : null;
    }

    public static ConfigInfo getConfigInfo(Bundle bundle) {
        return bundle != null ? ThriftUtil.deserialize(bundle.getByteArray("config_info"), ConfigInfo.class) : null;
    }

    /** The cached background image that the activity decoded, or null. */
    public static String getBackgroundPath(Bundle bundle) {
        return bundle != null ? bundle.getString("background_path") : null;
    }

    /**
     * putArguments never writes "title" or "description". Callers who want them must put those
     * keys into the bundle themselves.
     */
    public static String getTitle(Bundle bundle) {
        return bundle != null ? bundle.getString("title") : null;
    }

    public static String getDescription(Bundle bundle) {
        return bundle != null ? bundle.getString("description") : null;
    }

    /** A screen shows an ad when it was given an ad slot. */
    public static boolean isAdEnabled(Bundle bundle) {
        // An unset slot and an empty slot string both mean no ad.
        return !StringUtil.isEmpty(getSlotId(bundle));
    }

    public static boolean isUseRealUserPresent(Config config) {
        // Any value other than 0 counts as on.
        return config != null && config.getUseRealUserPresent() != 0;
    }

    public static class Charger {

        public static boolean isFunctionOpen(ConfigInfo configInfo) {
            // Checks for null and for a charge section before reading it. This is the guard the
            // unchecked charger getters below rely on.
            return configInfo != null && configInfo.hasCharge() && configInfo.getCharge().isEnable();
        }

        public static boolean isChargerEnabled(Config config) {
            return config != null && config.getChargeEnabled();
        }

        public static boolean isEnabled(Config config) {
            return isChargerEnabled(config);
        }

        /**
         * Expects a non-null configInfo with a charge section and a show section. Nothing here
         * checks for them.
         */
        public static int getDailyShowLimit(ConfigInfo configInfo) {
            return configInfo.getCharge().getShow().getMax();
        }

        public static long getShowInterval(ConfigInfo configInfo) {
            // Converts seconds to milliseconds: an interval of 30 gives 30000.
            return configInfo.getCharge().getShow().getIntervalS() * 1000;
        }

        public static boolean isShowWithoutAd(ConfigInfo configInfo) {
            return !configInfo.getCharge().isAdNeed();
        }

        public static int getEnforceNumber(ConfigInfo configInfo) {
            return configInfo.getCharge().getEnforceCount();
        }

        public static boolean isAutoEnforceEnabled(ConfigInfo configInfo) {
            // Auto enforce needs both the server's autoEnforce and the user's
            // userAutoEnforceEnable to be 1. Either one at 0 turns it off.
            return configInfo.getCharge().getEnforce().getAutoEnforce() == 1
                    && configInfo.getCharge().getEnforce().userAutoEnforceEnable == 1;
        }

        public static long getFirstAutoEnforceInterval(ConfigInfo configInfo) {
            return configInfo.getCharge().getEnforce().getFirstEnforceOnTime();
        }

        public static long getAutoEnforceInterval(ConfigInfo configInfo) {
            return configInfo.getCharge().getEnforce().getEnforceOnTime();
        }

        /** The charging screen's background image. */
        public static String getResourceUrl(ConfigInfo configInfo) {
            // Gives null when there is no configInfo or no UI section, so callers must handle a
            // missing background.
            return configInfo != null && configInfo.hasUi() ? configInfo.getUi().getBatteryBackgroundUrl() : null;
        }

        public static String getBackground(ConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }
    }

    public static class Locker {

        public static boolean isFunctionOpen(ConfigInfo configInfo) {
            // The locker switch is an int flag, and only the value 1 opens it.
            return configInfo != null && configInfo.hasLocker() && configInfo.getLocker().getEnable() == 1;
        }

        public static boolean isLockerEnabled(Config config) {
            return config != null && config.getLockerEnabled();
        }

        public static boolean isEnabled(Config config) {
            return isLockerEnabled(config);
        }

        public static int getDailyShowLimit(ConfigInfo configInfo) {
            // Like the charger getters, the locker getters that follow assume configInfo and its
            // locker section are present. Only isFunctionOpen, getResourceUrl and useWindowView
            // check.
            return configInfo.getLocker().getDailyCountLimit();
        }

        public static long getLockerTimeInterval(ConfigInfo configInfo) {
            return configInfo.getLocker().getTimeIntervalLimit();
        }

        /** The locker shows even while its ad slot is closed when it needs no ad. */
        public static boolean isForceShow(ConfigInfo configInfo) {
            return configInfo.getLocker().getAdNeeded() == 0;
        }

        public static int getEnforceNumber(ConfigInfo configInfo) {
            return configInfo.getLocker().getEnforceCount();
        }

        public static boolean isAutoEnforceEnabled(ConfigInfo configInfo) {
            return configInfo.getLocker().getAutoEnforce() == 1;
        }

        public static long getFirstAutoEnforceInterval(ConfigInfo configInfo) {
            return configInfo.getLocker().getFirstAutoEnforceOnTime();
        }

        public static long getAutoEnforceInterval(ConfigInfo configInfo) {
            return configInfo.getLocker().getAutoEnforceOnTime();
        }

        public static String getResourceUrl(ConfigInfo configInfo) {
            return configInfo != null && configInfo.hasLocker() ? configInfo.getLocker().getBackgroundUrl() : null;
        }

        public static String getBackground(ConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        /** A window overlay blocks the home key, so block_home asks for the overlay. */
        public static boolean useWindowView(ConfigInfo configInfo) {
            return configInfo != null && configInfo.hasLocker() && configInfo.getLocker().getBlockHome() == 1;
        }

        public static boolean isShowAppIcon(ConfigInfo configInfo) {
            return configInfo.getLocker().getShowIcon() == 1;
        }

        public static int getAppIcon(Config config) {
            // 0 means no resource id when there is no config. getAppName follows the same rule.
            return config != null ? config.getLockerIconResId() : 0;
        }

        public static boolean isShowAppTitle(ConfigInfo configInfo) {
            return configInfo.getLocker().getShowTitle() == 1;
        }

        public static String getAppTitle(ConfigInfo configInfo) {
            return configInfo.getLocker().getTitle();
        }

        public static int getAppName(Config config) {
            return config != null ? config.getLockerTitleResId() : 0;
        }

        public static long getAdPreloadInterval(ConfigInfo configInfo) {
            return configInfo.getLocker().getPreloadAdInterval();
        }

        public static long getAdShowInterval(ConfigInfo configInfo) {
            return configInfo.getLocker().getShowAdInterval();
        }

        public static long getAdLoadInterval(ConfigInfo configInfo) {
            return configInfo.getLocker().getLoadAdInterval();
        }

        public static int getNightStartHour(ConfigInfo configInfo) {
            // The night window comes straight from the server's start and end times. No range or
            // ordering is checked here.
            return configInfo.getLocker().getStartTime();
        }

        public static int getNightEndHour(ConfigInfo configInfo) {
            return configInfo.getLocker().getEndTime();
        }
    }

    public static class Defender {

        public static String getResourceUrl(ConfigInfo configInfo) {
            // The defender, like the other screens, gives a null background when its section is
            // absent.
            return configInfo != null && configInfo.hasDefender() ? configInfo.getDefender().getBackgroundUrl() : null;
        }

        public static String getBackground(ConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        /** How long the screen is kept awake, in ms. */
        public static long getPositiveDelay(ConfigInfo configInfo) {
            return configInfo.getDefender().getWakeUpDuration();
        }

        public static boolean isShowCloseButton(ConfigInfo configInfo) {
            return configInfo.getDefender().getShowCloseButton() == 1;
        }
    }

    public static class Notification {

        public static String getResourceUrl(ConfigInfo configInfo) {
            return configInfo != null && configInfo.hasNotification() ? configInfo.getNotification().getBackgroundUrl() : null;
        }

        public static String getBackground(ConfigInfo configInfo) {
            return getResourceUrl(configInfo);
        }

        public static long getPositiveDelay(ConfigInfo configInfo) {
            // Reads the wake-up duration unguarded, like the other notification getters except
            // getResourceUrl.
            return configInfo.getNotification().getWakeUpDuration();
        }

        public static boolean isFinishOnBack(ConfigInfo configInfo) {
            // Only the value 1 lets the back key close the screen. Any other value keeps it open.
            return configInfo.getNotification().getBackDismiss() == 1;
        }

        public static boolean isShowCloseButton(ConfigInfo configInfo) {
            return configInfo.getNotification().getShowCloseButton() == 1;
        }
    }
}
