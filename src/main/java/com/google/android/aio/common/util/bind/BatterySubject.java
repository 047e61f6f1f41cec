package com.google.android.aio.common.util.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * Holds the battery state for subscribers, refreshed on every ACTION_BATTERY_CHANGED broadcast.
 */
public class BatterySubject extends Subject<BatterySubject.BatteryInfo> {

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            update(BatteryInfo.fromIntent(intent));
        }
    };

    public void start(Context context) {
        try {
            // The sticky broadcast returned here carries the current state.
            Intent intent = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                update(BatteryInfo.fromIntent(intent));
            }
        } catch (Exception e) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "BatterySubject start " + e);
        }
    }

    public static class BatteryInfo {
        public final int level;
        public final int scale;
        public final int status;
        public final int plugged;

        public BatteryInfo(int level, int scale, int status, int plugged) {
            this.level = level;
            this.scale = scale;
            this.status = status;
            this.plugged = plugged;
        }

        public static BatteryInfo fromIntent(Intent intent) {
            return new BatteryInfo(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN),
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        }

        public int getPercentage() {
            return scale > 0 ? level * 100 / scale : level;
        }

        public boolean isCharging() {
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }

        @Override
        public String toString() {
            return "[level:" + level + " scale:" + scale + " status:" + status + " plugged:" + plugged + "]";
        }
    }
}
