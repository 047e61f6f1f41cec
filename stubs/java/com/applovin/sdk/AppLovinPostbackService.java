/*
 * Stand-in for AppLovin's postback service (applovin-sdk 9.x, which no registry here serves): it
 * sends a GET to the URL off the main thread and reports the outcome on the main looper.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class AppLovinPostbackService {
    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                code = connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                code = -1;
            }
            final int result = code;
            main.post(() -> {
                if (listener == null) return;
                if (result >= 200 && result < 300) listener.onPostbackSuccess(url);
                else listener.onPostbackFailure(url, result);
            });
        }).start();
    }
}
