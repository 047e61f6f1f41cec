/*
 * Stand-in for Google Mobile Ads (play-services-ads 17.x, which no registry here serves). A load
 * answers later on the main looper with a placeholder ad made from the request, or with no fill
 * while MobileAds.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: on fill it shows one line with its unit id; a tap on it reports a click. */
public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    /** As the SDK's: the ad unit id can be set only once on a banner view. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    protected void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (MobileAds.standInNoFill) {
                if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad " + adUnitId);
            text.setOnClickListener(v -> {
                // A tap: the SDK reports clicked, opened and left application, in this order.
                if (adListener == null) return;
                adListener.onAdClicked();
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
            });
            addView(text);
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /** A destroyed banner drops its ad and reports nothing more. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
