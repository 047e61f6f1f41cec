/*
 * Work takes one of two paths: execute hands it to a shared cached pool of daemon threads, while
 * post and postDelayed queue it on the main looper. checkThread guards code that must stay on the
 * main thread. postDelayed wraps a Task so that its outcome callbacks run in order on that same
 * thread.
 */
package com.mineto.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: network and image work on a background pool, callbacks and views on the main
 * thread.
 */
public class TaskExecutor {

    /**
     * A cached pool reuses idle threads and makes new ones on demand, with no cap; each thread is
     * a daemon named mineto, so none keeps the process's JVM alive.
     */
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "mineto");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void post(Runnable runnable) {
        // The Handler is bound to the main looper rather than the caller's, so this works from any
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void postDelayed(final Task task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                task.run();
                task.onFinish();
            } catch (Throwable throwable) {
                task.onError(throwable);
            }
        }, delayMillis);
    }

    public static void checkThread() {
        // This compares loopers, so a background thread that has its own looper still fails the
        // check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
