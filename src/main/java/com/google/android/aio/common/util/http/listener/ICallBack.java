/*
 * Receives a parsed object, a list or an error; getResultClass names the type the JSON is parsed
 * into.
 */
package com.google.android.aio.common.util.http.listener;

import java.util.List;

public interface ICallBack<T> {

    Class<T> getResultClass();

    void onResult(T result);

    void onResultList(List<T> results);

    void onError(int code, String message, Exception exception);

    boolean isRunOnMainThread();

}
