/*
 * Stand-in for Appnext (its SDK is only in Appnext's own repository, not served here). A load
 * answers later on the main looper with a placeholder ad made from the request, or with "No Ads"
 * while AppnextError.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appnext.core.AppnextError;

/** A banner: on fill it shows one line with its placement id; a tap on it reports a click. */
public class BannerView extends FrameLayout {
    private String placementId;
    private BannerSize bannerSize;
    private BannerListener bannerListener;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (AppnextError.standInNoFill) {
                if (bannerListener != null) bannerListener.onError(new AppnextError(AppnextError.NO_ADS));
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad " + placementId + " " + bannerSize);
            text.setOnClickListener(v -> {
                if (bannerListener != null) bannerListener.onAdClicked();
            });
            addView(text);
            if (bannerListener != null) {
                bannerListener.onAdLoaded(placementId);
                bannerListener.adImpression();
            }
        });
    }

    /** A destroyed banner drops its ad and reports nothing more. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
