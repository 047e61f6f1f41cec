/*
 * Stand-in for Facebook Audience Network (audience-network-sdk 5.1.0). The served AAR cannot run
 * under Robolectric: its classes carry no stack map frames (the JVM verifier refuses them), and a
 * load would go to Facebook's servers. A load answers later on the main looper with a placeholder
 * ad made from the request, or with no fill while AdSettings.standInNoFill is set (tests only).
 * Only the members the ad library calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** A native ad: on fill its texts are made from the placement id; a tap on a registered view reports a click. */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE, ALL
    }

    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private List<View> registered;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    /**
     * The cache flag is ignored, and media count as downloaded at once, so onMediaDownloaded
     * follows onAdLoaded in the same step.
     */
    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !AdSettings.standInNoFill;
            if (adListener == null) return;
            if (loaded) {
                adListener.onAdLoaded(this);
                adListener.onMediaDownloaded(this);
            } else {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Sponsored by " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    protected void register(List<View> clickViews) {
        unregisterView();
        registered = clickViews;
        for (View view : clickViews) {
            if (view != null) view.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
        }
        // The impression is reported on registration, where the SDK waits until the registered
        // view is on screen.
        if (adListener != null) adListener.onLoggingImpression(this);
    }

    public void unregisterView() {
        if (registered == null) return;
        for (View view : registered) {
            if (view != null) view.setOnClickListener(null);
        }
        registered = null;
    }

    @Override
    public void destroy() {
        unregisterView();
        adListener = null;
    }
}
