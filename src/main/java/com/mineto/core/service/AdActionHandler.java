/*
 * A stateless singleton for ad side effects. It resolves every address through UrlUtils and
 * reaches the system through SdkManager's application context. track fires background GETs, and
 * handleClick chooses between a store link and the click URL. showInterstitial parks the callback
 * in InterstitialAdCache and then starts InterstitialAdActivity with the parcelled creative,
 * config and privacy. isValid is the expiry test BaseAd uses.
 */
package com.mineto.core.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mineto.core.ad.model.AdConfig;
import com.mineto.core.ad.model.AdCreative;
import com.mineto.core.ad.model.PrivacyInfo;
import com.mineto.core.task.TaskExecutor;
import com.mineto.interstitial.InterstitialAdActivity;
import com.mineto.interstitial.InterstitialAdCache;
import com.mineto.interstitial.InterstitialCallback;
import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.UrlUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * What an ad does besides showing: tracking pings, the click action, opening an interstitial,
 * image pre-loading and the validity window.
 */
public class AdActionHandler {

    /** Click action (clickAction, clickType) that opens the advertised package in the store. */
    public static final int CLICK_ACTION_STORE = 1;

    public static volatile AdActionHandler instance;

    public static AdActionHandler getInstance() {
        if (instance == null) {
            synchronized (AdActionHandler.class) {
                if (instance == null) {
                    instance = new AdActionHandler();
                }
            }
        }
        return instance;
    }

    /**
     * One GET to each URL, in the background; answers are ignored.
     */
    public void track(List<String> urls) {
        // A null list is a no-op. Empty entries are skipped one by one, so the rest are still
        // sent.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Resolved on the caller's thread, and each URL gets its own task.
            final String address = UrlUtils.resolve(url);
            TaskExecutor.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    // Reading the status code is what makes the request go out. The body is never
                    // read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException ignored) {
                }
            });
        }
    }

    /**
     * Opens the click URL, or with CLICK_ACTION_STORE and a package the store page of the package.
     */
    public void handleClick(String url, int clickAction, String packageName) {
        Context context = SdkManager.getInstance().getContext();
        Uri uri;
        if (clickAction == CLICK_ACTION_STORE && !TextUtils.isEmpty(packageName)) {
            uri = Uri.parse("market://details?id=" + packageName);
        } else if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(UrlUtils.resolve(url));
        } else {
            return;
        }
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because an application context, not an activity, starts the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Keeps the callback for the activity under the creative id and opens the activity.
     */
    public void showInterstitial(AdCreative creative, AdConfig config, PrivacyInfo privacy, InterstitialCallback callback) {
        Context context = SdkManager.getInstance().getContext();
        if (context == null || creative == null) {
            return;
        }
        // Stored before startActivity, so the activity can look the callback up by creative id
        // when it starts.
        InterstitialAdCache.getInstance().putAd(creative.getId(), callback);
        Intent intent = new Intent(context, InterstitialAdActivity.class);
        intent.putExtra("ad_creative", creative);
        intent.putExtra("ad_config", config);
        intent.putExtra("ad_privacy", privacy);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the resolved URL to ImageLoader's preload, and does nothing before SdkManager has a
     * context.
     */
    public void preload(String url) {
        Context context = SdkManager.getInstance().getContext();
        if (context != null) {
            ImageLoader.with(context).load(UrlUtils.resolve(url)).preload();
        }
    }

    /**
     * True while less than validDuration ms have passed since the load at loadTime.
     */
    public boolean isValid(long validDuration, long loadTime) {
        // For example, an ad loaded at 10000 with validDuration 5000 is valid through 14999 and
        // false from 15000.
        return System.currentTimeMillis() - loadTime < validDuration;
    }
}
