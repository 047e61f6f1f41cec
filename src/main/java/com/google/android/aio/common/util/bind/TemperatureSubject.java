package com.google.android.aio.common.util.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.aio.common.util.SensorUtil;
import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * Holds the device temperature in whole degrees (0 when no sensor can be read), read again on
 * every ACTION_BATTERY_CHANGED broadcast.
 */
public class TemperatureSubject extends Subject<Integer> {

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(read());
        }
    };

    public void start(Context context) {
        try {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "TemperatureSubject start " + e);
        }
        update(read());
    }

    public static int read() {
        int temp = SensorUtil.readTemperature();
        return temp > 0 ? temp : SensorUtil.readBatteryTemp();
    }
}
