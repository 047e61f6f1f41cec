package com.google.android.aio.common.util;

import android.os.Handler;

/**
 * Runs a task on a handler's thread, first after the delay given to start, then every interval
 * until stopped or until the task returns true. It posts Runnables, never Messages.
 */
public class HandlerTimer {

    public interface Task {
        /** Returns true to stop the timer. */
        boolean run();
    }

    public final Handler handler;
    public final Task task;
    public final long interval;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!task.run()) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public HandlerTimer(Handler handler, Task task, long interval) {
        this.handler = handler;
        this.task = task;
        this.interval = interval;
    }

    public void start(long delay) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }
}
