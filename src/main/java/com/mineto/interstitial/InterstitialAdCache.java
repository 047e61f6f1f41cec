/*
 * Process-wide map from creative id to the InterstitialCallback that the interstitial activity
 * reports to. All map access is synchronized on one lock, and null or empty keys are ignored.
 */
package com.mineto.interstitial;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdCache {

    public final Object lock = new Object();

    public Map<String, InterstitialCallback> ads = new HashMap<>();

    public static volatile InterstitialAdCache instance;

    public static InterstitialAdCache getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdCache.class) {
                if (instance == null) {
                    instance = new InterstitialAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty key, an unknown key, or a key stored with a null callback.
     */
    public InterstitialCallback getAd(String key) {
        if (TextUtils.isEmpty(key)) return null;
        synchronized (lock) {
            if (ads.containsKey(key)) {
                return ads.get(key);
            }
        }
        return null;
    }

    /**
     * A second put for the same id replaces the earlier callback.
     */
    public void putAd(String key, InterstitialCallback adController) {
        if (TextUtils.isEmpty(key)) return;
        synchronized (lock) {
            ads.put(key, adController);
        }
    }

    public void removeAd(String key) {
        if (TextUtils.isEmpty(key)) return;
        synchronized (lock) {
            if (ads.containsKey(key)) ads.remove(key);
        }
    }

}
