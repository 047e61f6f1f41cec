/*
 * onReceive has an empty body, so every broadcast this receiver gets is dropped.
 */
package com.tools.clone.dual.accounts.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by CloneApp for screen on and off in the main process. Nothing in the app acts on
 * the screen state, so the broadcasts are received and ignored.
 */
public class StateReceiver extends BroadcastReceiver {

    /**
     * Runs on the main thread; any work added here must finish quickly or move to a background
     * thread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
