/*
 * Stand-in for the AppLovin SDK entry (applovin-sdk 9.x, which no registry here serves). Only the
 * members the ad library calls. Its SDK key is the manifest's applovin.sdk.key meta-data; a load
 * answers no fill while standInNoFill is set (tests only).
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {
    /** Set by tests only: every load then answers no fill. */
    public static boolean standInNoFill;
    private static AppLovinSdk instance;
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();
    private final AppLovinNativeAdService nativeAdService;

    private AppLovinSdk(String sdkKey) {
        nativeAdService = new AppLovinNativeAdService(sdkKey);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(readSdkKey(context));
        return instance;
    }

    private static String readSdkKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("applovin.sdk.key") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }
}
