/*
 * Stand-in for Google Mobile Ads (play-services-ads 17.x, which no registry here serves). A load
 * answers later on the main looper with a placeholder ad made from the request, or with no fill
 * while MobileAds.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** On show it reports opened, and closed when its placeholder screen is dismissed (at once). */
public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** As the SDK's: the ad unit id can be set only once on an interstitial. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, it loads even when no unit id was set.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = !MobileAds.standInNoFill;
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (adListener == null) return;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
