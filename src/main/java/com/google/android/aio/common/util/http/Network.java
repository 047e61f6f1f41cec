/*
 * Builds GET urls with locale and app parameters and sends them through one OkHttp client. The
 * body is parsed with Gson, as a list when the text starts with "[" and as one object otherwise.
 * The result goes to an ICallBack, on the main thread or on the network thread as the callback
 * asks. On a failure, the cached text is replayed through the same parse and dispatch path before
 * the error is reported, so a callback can get a result and then onError.
 */
package com.google.android.aio.common.util.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.aio.common.util.http.listener.ICallBack;
import com.google.android.aio.util.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs GET requests and stores each successful response text in PrefUtils under the url argument,
 * with the params appended when there are any, so calls that differ in params keep their own
 * cached entries.
 */
public class Network {
    public final String tag = Network.class.getSimpleName();

    /**
     * Made on the first getInstance call; later calls return it whatever context they pass.
     */
    public static Network instance;

    public Context context;
    public OkHttpClient client;

    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Network(Context context) {
        this.context = context;
        // Only the connect timeout is set; the read and write timeouts keep OkHttp's defaults.
        client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build();
    }

    public static Network getInstance(Context context) {
        if (instance == null) {
            synchronized (Network.class) {
                if (instance == null) {
                    instance = new Network(context);
                }
            }
        }
        return instance;
    }

    public final String buildUrl(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        } else {
            if (sb.lastIndexOf("?") != sb.length() - 1) {
                sb.append("&");
            }
        }
        // The country comes from the JVM default locale, but the language at the next step comes
        // from the resources configuration, so the two can come from different locales.
        sb.append("lc").append("=").append(Locale.getDefault().getCountry());
        sb.append("&");
        sb.append("lang").append("=").append(context.getResources().getConfiguration().locale.getLanguage());
        sb.append("&");
        sb.append("app_id").append("=").append("1");
        if (params != null && params.size() > 0) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                sb.append("&");
                sb.append(key);
                sb.append("=");
                sb.append(Uri.encode(String.valueOf(params.get(key))));

            }
        }
        return sb.toString();
    }

    /**
     * Only builds the call; enqueue in request is what sends it.
     */
    public final Call newCall(String url, Map<String, Object> params, boolean cache) {
        String new_url = buildUrl(url, params);
        Request.Builder req = new Request.Builder();
        req.url(new_url);
        req.get();
        Request request = req.build();
        return this.client.newCall(request);
    }

    /**
     * When the callback doesn't want the main thread, it is called directly on whatever thread
     * called this, which is OkHttp's callback thread for request.
     */
    public final <T> void dispatchError(final int code, final String message, final Exception exception, final ICallBack<T> callBack) {
        if (callBack.isRunOnMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(code, message, exception);
                }
            });
        } else {
            callBack.onError(code, message, exception);
        }
    }

    public final <T> void dispatchResult(final T result, final ICallBack<T> callBack) {
        if (callBack.isRunOnMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onResult(result);
                }
            });
        } else {
            callBack.onResult(result);
        }
    }

    public final <T> void dispatchList(final List<T> results, final ICallBack<T> callBack) {
        if (callBack.isRunOnMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onResultList(results);
                }
            });
        } else {
            callBack.onResultList(results);
        }
    }

    /**
     * A missing or empty entry delivers nothing. Cached text that fails to parse throws to the
     * caller, and every caller in this class only prints it.
     */
    public final <T> void dispatchCached(String url, ICallBack<T> callBack) throws Exception {
        String json = PrefUtils.getString(context, url, "");
        if (!TextUtils.isEmpty(json)) {
            if (json.startsWith("[")) {
                List<T> list = fromJsonList(json, callBack.getResultClass());
                dispatchList(list, callBack);
            } else {
                T results = fromJson(json, callBack.getResultClass());
                dispatchResult(results, callBack);
            }
        }
    }

    public final <T> void request(String url, Map<String, Object> params, final ICallBack<T> callBack) {
        Call call = newCall(url, params, true);
        // A call with params is cached under its whole url, so another call's answer is never
        // given in its place.
        final String cacheKey = params == null || params.isEmpty() ? url : buildUrl(url, params);
        // On any failure the last cached response is delivered before the error
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    dispatchCached(cacheKey, callBack);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Every error in this class is reported with code -1; the message only tells a
                // network failure from an I/O or parse failure.
                dispatchError(-1, "", e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parse failures are handled inside parseResponse, so only an error status or
                    // a failed body read reaches the catch below.
                    parseResponse(cacheKey, response, callBack);
                } catch (IOException e) {
                    try {
                        dispatchCached(cacheKey, callBack);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    dispatchError(-1, "io error", e, callBack);
                }
            }
        });
    }

    public final <T> void parseResponse(String url, Response response, ICallBack<T> callBack) throws IOException {
        // An error status is a failed call: its body is neither cached nor parsed.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        try {
            // string() reads the whole body into memory and closes the response.
            String json = response.body().string();
            if (json.startsWith("[")) {
                List<T> list = fromJsonList(json, callBack.getResultClass());
                dispatchList(list, callBack);
            } else {
                T results = fromJson(json, callBack.getResultClass());
                dispatchResult(results, callBack);
            }
            // The text is stored only once it has parsed, so on a parse failure the fallback below
            // reads back the last text that did.
            PrefUtils.putString(context, url, json);
        } catch (Exception e) {
            // This catch also receives any exception thrown by a callback that runs directly on
            // this thread, so such an exception leads to a cache replay and a "json error".
            try {
                dispatchCached(url, callBack);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            dispatchError(-1, "json error", e, callBack);
            e.printStackTrace();
        }
    }


    public <T> T fromJson(String string, Class<T> type) throws Exception {
        // A new Gson is built on every call, so nothing is shared between threads.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(string, type);
    }

    public <T> List<T> fromJsonList(String string, Class<T> type) throws Exception {
        Gson gson = new GsonBuilder().create();
        List<T> list = new ArrayList<>();
        // Each element is turned into the result type on its own. Text that starts with "[" but is
        // not valid JSON throws, and the catch in parseResponse handles it.
        JsonArray array = new JsonParser().parse(string).getAsJsonArray();
        for (JsonElement jsonElement : array) {
            list.add(gson.fromJson(jsonElement, type));
        }
        return list;
    }

    public <T> void get(String url, Map<String, Object> params, ICallBack<T> callBack) {
        request(url, params, callBack);
    }

}
