/*
 * Public wrapper that forwards each call to a NativeAdImpl created in its constructor. Methods
 * return null or do nothing when impl is null. The getters and registerViews read the creative
 * that a successful loadAd stores, so before onAdLoaded they yield null or have nothing to show.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.internal.ad.AdChoiceCallback;

import java.util.List;

public class NativeAd {
    /**
     * impl is public and not final, so setting it to null turns every method here into a no-op.
     */
    public NativeAdImpl impl;

    public NativeAd(Context context, String placementId) {
        impl = new NativeAdImpl(context, placementId, this);
    }

    public void registerViews(View parentView, MediaView mediaView, List<View> clickableViews) {
        if (impl != null) {
            impl.registerViews(parentView, mediaView, clickableViews);
        }
    }

    public void loadImage(ImageView imageView, String url) {
        if (impl != null) {
            impl.loadImage(imageView, url);
        }
    }

    public void setAdListener(NativeAdListener listener) {
        if (impl != null) {
            impl.setAdListener(listener);
        }
    }

    public String getIconUrl() {
        return impl != null ? impl.getIconUrl() : null;
    }

    /**
     * title
     */
    public String getTitle() {
        return impl != null ? impl.getTitle() : null;
    }

    /**
     * detail text.
     */
    public String getDescription() {
        return impl != null ? impl.getDescription() : null;
    }


    /**
     * Results arrive only through the listener given to setAdListener, so a listener set after
     * this call misses them.
     */
    public void loadAd() {
        if (impl != null) {
            impl.requestAd();
        }
    }

    public final AdChoiceCallback getAdChoiceInfo() {
        return impl != null ? impl.getAdChoiceSource() : null;
    }
}
