/*
 * Stand-in for Appnext (its SDK is only in Appnext's own repository, not served here). A load
 * answers later on the main looper with a placeholder ad made from the request, or with "No Ads"
 * while AppnextError.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.appnext.nativeads;

import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd ad) {
    }

    public void onError(NativeAd ad, AppnextError error) {
    }

    public void adImpression(NativeAd ad) {
    }

    public void onAdClicked(NativeAd ad) {
    }
}
