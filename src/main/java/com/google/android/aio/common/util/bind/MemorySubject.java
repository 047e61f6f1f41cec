package com.google.android.aio.common.util.bind;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.aio.common.util.HandlerTimer;

/**
 * Holds the share of memory in use, in percent, read from the ActivityManager every few seconds.
 */
public class MemorySubject extends Subject<Integer> {

    public static final long INTERVAL = 5000;

    public HandlerTimer timer;

    public void start(final Context context) {
        timer = new HandlerTimer(new Handler(Looper.getMainLooper()), new HandlerTimer.Task() {
            @Override
            public boolean run() {
                update(readPercentage(context));
                return false;
            }
        }, INTERVAL);
        update(readPercentage(context));
        timer.start(INTERVAL);
    }

    public static int readPercentage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) (100 * (info.totalMem - info.availMem) / info.totalMem);
    }
}
