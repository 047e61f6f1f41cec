package com.google.android.aio.common.util.bind;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * Tells subscribers that a quick setting changed (Wi-Fi, Bluetooth, screen-off timeout, ringer):
 * its value is the time of the last change, and binders read the settings themselves. The static
 * members read and change the settings.
 */
public class SettingsSubject extends Subject<Long> {

    /** The screen-off timeouts that nextScreenOffTimeout cycles through, in ms. */
    public static final int[] SCREEN_OFF_TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000};

    public SettingsSubject() {
        super(System.currentTimeMillis());
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(System.currentTimeMillis());
        }
    };

    public void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            context.registerReceiver(receiver, filter);
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT), false,
                    new ContentObserver(new Handler(Looper.getMainLooper())) {
                        @Override
                        public void onChange(boolean selfChange) {
                            update(System.currentTimeMillis());
                        }
                    });
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "SettingsSubject register " + e);
        }
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled(Context context) {
        return wifi(context).isWifiEnabled();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        try {
            wifi(context).setWifiEnabled(enabled);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "setWifiEnabled " + e);
        }
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void setBluetoothEnabled(Context context, boolean enabled) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                if (enabled) {
                    adapter.enable();
                } else {
                    adapter.disable();
                }
            }
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "setBluetoothEnabled " + e);
        }
    }

    public static int getScreenOffTimeout(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, SCREEN_OFF_TIMEOUTS[0]);
    }

    /** The first level above current, or the first level after the last. */
    public static int nextScreenOffTimeout(Context context, int current) {
        for (int timeout : SCREEN_OFF_TIMEOUTS) {
            if (timeout > current) {
                return timeout;
            }
        }
        return SCREEN_OFF_TIMEOUTS[0];
    }

    /** The index of the highest level not above the timeout, for a level-list image. */
    public static int getScreenOffTimeoutLevel(Context context) {
        int timeout = getScreenOffTimeout(context);
        int level = 0;
        for (int i = 0; i < SCREEN_OFF_TIMEOUTS.length; i++) {
            if (SCREEN_OFF_TIMEOUTS[i] <= timeout) {
                level = i;
            }
        }
        return level;
    }

    public static void setScreenOffTimeout(Context context, int timeout) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "setScreenOffTimeout " + e);
        }
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static boolean isRingtoneEnabled(Context context) {
        return audio(context).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public static void setRingtoneEnabled(Context context, boolean enabled) {
        setRingerMode(context, enabled ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
    }

    public static boolean isVibrateEnabled(Context context) {
        return audio(context).getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    public static void setVibrateEnabled(Context context, boolean enabled) {
        setRingerMode(context, enabled ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    }

    private static void setRingerMode(Context context, int mode) {
        try {
            audio(context).setRingerMode(mode);
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "setRingerMode " + e);
        }
    }
}
