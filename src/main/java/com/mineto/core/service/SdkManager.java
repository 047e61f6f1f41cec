/*
 * A singleton whose fields are read by the request, click and web view code: context after init or
 * autoInit, appKey for the URL and hasAppKey, and gdprConsent for the gdpr parameter. init or
 * autoInit must run before any request, so that getContext and getBaseUrl are non-null. The stored
 * key and consent live in the private mineto_sdk preferences.
 */
package com.mineto.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mineto.GDPRStatusCheckListener;

/**
 * The SDK's one state: app context, app key, GDPR consent, the ad server's address and the request
 * rate. The key and consent are stored, so autoInit can start a later process from them.
 */
public class SdkManager {

    /** Shortest time between two ad requests of the app; a request sooner fails with 2003. */
    public static final long MIN_REQUEST_INTERVAL = 1000L;

    public static volatile SdkManager instance;

    public Context context;
    public String appKey;
    public boolean gdprConsent;
    public GDPRStatusCheckListener gdprStatusListener;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mineto_sdk", Context.MODE_PRIVATE);
    }

    public void init(Context context, String appKey) {
        // Keeps the application context, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        // Stored so autoInit in a later process can restore it. Consent is stored separately, by
        // setGdprConsent.
        prefs(context).edit().putString("app_key", appKey).apply();
    }

    /**
     * Starts from what an earlier init stored; a key already set stays.
     */
    public void autoInit(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        // Consent is read back only when the key is missing, so a process that already called init
        // keeps its in-memory consent.
        if (TextUtils.isEmpty(appKey)) {
            appKey = prefs(context).getString("app_key", null);
            gdprConsent = prefs(context).getBoolean("gdpr_consent", false);
        }
    }

    public void setGdprStatusListener(GDPRStatusCheckListener gdprStatusListener) {
        this.gdprStatusListener = gdprStatusListener;
    }

    public void setGdprConsent(boolean consent) {
        gdprConsent = consent;
        // Before init there is no context, so the value stays in memory only and is not stored.
        if (context != null) {
            prefs(context).edit().putBoolean("gdpr_consent", consent).apply();
        }
    }

    public boolean hasAppKey() {
        return !TextUtils.isEmpty(appKey);
    }

    /**
     * True, and counted as a request, when the last request of the app was at least
     * MIN_REQUEST_INTERVAL ago.
     */
    public synchronized boolean canRequest(Context context) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("last_request", 0L);
        // The now >= last test lets a request through when the stored time lies in the future, for
        // example after the clock moved back. Otherwise, with last at 10000, a call at 10600
        // fails, while one at 11000 passes and is recorded.
        if (now - last < MIN_REQUEST_INTERVAL && now >= last) {
            return false;
        }
        prefs.edit().putLong("last_request", now).apply();
        return true;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The ad server's address, the string resource mineto_base_url; null before init.
     */
    public String getBaseUrl() {
        if (context == null) {
            return null;
        }
        // Looked up by name at run time, so the host app defines the resource. A missing resource
        // gives id 0 and a null address.
        int id = context.getResources().getIdentifier("mineto_base_url", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
