/*
 * Tracks the wifi state. Calling start registers for wifi state change broadcasts and publishes
 * the state carried by the sticky intent that registration returns. Each later broadcast is turned
 * into a WifiInfo and passed to the inherited update. WifiInfo holds the current and previous
 * state codes, plus the time the broadcast was read.
 */
package com.google.android.aio.common.util.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.google.android.aio.common.util.log.CommonMyLog;

public class WifiSubject extends Subject<WifiSubject.WifiInfo> {

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "onReceive intent:" + intent);
            // The intent is logged before this check, so a null intent still leaves a log line but
            // publishes nothing.
            if (intent == null) return;
            WifiSubject.WifiInfo wifiInfo = WifiSubject.WifiInfo.fromIntent(intent);
            update(wifiInfo);
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "onReceive wifiInfo:" + (wifiInfo != null ? wifiInfo.toString() : null));
        }
    };

    public void start(Context context) {
        try {
            // The sticky broadcast returned here carries the current wifi state
            Intent intent = context.registerReceiver(receiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
            // With no sticky intent, nothing is published and observers keep whatever value the
            // subject held before.
            WifiSubject.WifiInfo wifiInfo = null;
            if (intent != null) {
                wifiInfo = WifiInfo.fromIntent(intent);
            }
            if (wifiInfo != null) {
                update(wifiInfo);
            }
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "start wifiInfo:" + (wifiInfo != null ? wifiInfo.toString() : null));
        } catch (Exception e) {
            // A failed registration is only printed, so the subject then gets no wifi updates.
            e.printStackTrace();
        }
    }

    public static class WifiInfo {

        public final int status;
        public final int prevStatus;
        public final long timestamp;

        public WifiInfo(int status, int prevStatus, long timestamp) {
            this.status = status;
            this.prevStatus = prevStatus;
            this.timestamp = timestamp;
        }

        /**
         * A missing extra reads as 0. The timestamp is the moment the intent is read, not the
         * moment the state changed.
         */
        public static WifiInfo fromIntent(Intent intent) {
            int status = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            int prevStatus = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, 0);
            long timestamp = System.currentTimeMillis();
            return new WifiInfo(status, prevStatus, timestamp);
        }

        /**
         * Only WIFI_STATE_ENABLED counts as enabled, so enabling, disabling and unknown states all
         * return false.
         */
        public boolean isWifiEnabled() {
            return status == WifiManager.WIFI_STATE_ENABLED;
        }

        @Override
        public String toString() {
            // The timestamp is left out, so two infos with the same states print the same text.
            return "[status:" + status + " prevStatus:" + prevStatus + "]";
        }
    }
}
