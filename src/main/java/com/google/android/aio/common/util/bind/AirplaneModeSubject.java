package com.google.android.aio.common.util.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * Holds whether airplane mode is on, refreshed on ACTION_AIRPLANE_MODE_CHANGED.
 */
public class AirplaneModeSubject extends Subject<Boolean> {

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(isOn(context));
        }
    };

    public void start(Context context) {
        try {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "AirplaneModeSubject start " + e);
        }
        update(isOn(context));
    }

    public static boolean isOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
