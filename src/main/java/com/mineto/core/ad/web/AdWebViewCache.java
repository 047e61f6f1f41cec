/*
 * A process-wide map guarded by the instance lock and filled by BaseAd after a load. Empty or null
 * ids are ignored by every method, so get returns null for them.
 */
package com.mineto.core.ad.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Creative id to the web view that loaded the creative in advance.
 */
public class AdWebViewCache {

    /**
     * volatile, together with the double check in getInstance, so no thread sees a half-built
     * cache.
     */
    public static volatile AdWebViewCache instance;

    public final Map<String, AdWebView> views = new HashMap<>();

    public static AdWebViewCache getInstance() {
        if (instance == null) {
            synchronized (AdWebViewCache.class) {
                if (instance == null) {
                    instance = new AdWebViewCache();
                }
            }
        }
        return instance;
    }

    public synchronized AdWebView get(String id) {
        return TextUtils.isEmpty(id) ? null : views.get(id);
    }

    public synchronized void put(String id, AdWebView view) {
        if (!TextUtils.isEmpty(id)) {
            // A second put with the same id replaces the earlier entry.
            views.put(id, view);
        }
    }

    public synchronized void remove(String id) {
        if (!TextUtils.isEmpty(id)) {
            views.remove(id);
        }
    }
}
