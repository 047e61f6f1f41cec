/*
 * Default callback that runs on the main thread and ignores every result and error, so subclasses
 * override only what they need; getResultClass is left for them to supply.
 */
package com.google.android.aio.common.util.http.listener;

import java.util.List;

public abstract class BaseCallBack<T> implements ICallBack<T> {

    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public void onResult(T result) {

    }

    @Override
    public void onResultList(List<T> results) {

    }

    @Override
    public void onError(int code, String message, Exception exception) {

    }

}
