/*
 * Stand-in for AppLovin's legacy native ads (applovin-sdk 9.x, which no registry here serves). A
 * load answers later on the main looper with placeholder ads made from the SDK key, or with no
 * fill (204) while AppLovinSdk.standInNoFill is set (tests only). Only the members the ad library
 * calls.
 */
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List nativeAds);

    void onNativeAdsFailedToLoad(int errorCode);
}
