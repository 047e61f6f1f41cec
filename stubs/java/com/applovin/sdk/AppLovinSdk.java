/*
 * Stand-in for the AppLovin SDK entry (applovin-sdk 9.x, which no registry here serves). Only the
 * members the ad library calls so far.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }
}
