/*
 * Makes one synchronous OkHttp GET and parses the answer with fastjson. The catch turns every
 * failure into null, from the network up to a parse error.
 */
package com.tools.clone.dual.accounts.common.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the app's config from its server. It blocks, so callers run it off the main thread.
 */
public class AppRequestManager {

    /**
     * Returns the config, or null when the server can't be reached or answers no JSON object. A
     * config that arrives is timed with AppPreHelper.setLastRequestConfigTime.
     */
    public static JSONObject loadConfig(Context context, String url) {
        // A new OkHttpClient on each call shares no connection pool or cache with other calls;
        // try-with-resources closes the response and its body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // string() reads the whole body into memory; text that is not a JSON object throws and
            // ends in the catch.
            JSONObject config = JSON.parseObject(response.body().string());
            if (config != null) {
                // The stamp is wall-clock time, so it moves if the device clock is changed.
                AppPreHelper.setLastRequestConfigTime(System.currentTimeMillis());
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }
}
