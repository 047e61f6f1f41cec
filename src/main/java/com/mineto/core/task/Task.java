/*
 * Under TaskExecutor.postDelayed all three run on the main thread, and onError also receives a
 * throw from onFinish.
 */
package com.mineto.core.task;

/**
 * A unit of work for TaskExecutor: run, then onFinish, or onError if run throws.
 */
public interface Task {
    void run();

    void onFinish();

    void onError(Throwable throwable);
}
