/*
 * Stand-in for Appnext (its SDK is only in Appnext's own repository, not served here). A load
 * answers later on the main looper with a placeholder ad made from the request, or with "No Ads"
 * while AppnextError.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.core.AppnextError;

import java.util.List;

/** A native ad: on fill its texts are made from the placement id; a tap on a registered view reports a click. */
public class NativeAd {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !AppnextError.standInNoFill;
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, new AppnextError(AppnextError.NO_ADS));
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdDescription() {
        return loaded ? "Sponsored by " + placementId : null;
    }

    public String getCTAText() {
        return loaded ? "Install" : null;
    }

    /** Taps on these views report a click; registering them counts the impression. */
    public void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
        }
        if (adListener != null) adListener.adImpression(this);
    }
}
