/*
 * Public banner widget. setPlacementId creates the BannerAdImpl that does the work, and loadAd,
 * setBannerAdListener and getPlacementId forward to it.
 */
package com.mineto.banner;

import android.content.Context;
import android.util.AttributeSet;

public final class BannerView extends BannerContainer {

    public BannerAdImpl adImpl;

    public BannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public BannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Calls made before setPlacementId do nothing, and getPlacementId returns null until then.
     */
    public void loadAd() {
        if (adImpl != null) {
            adImpl.loadAd();
        }
    }

    public String getPlacementId() {
        return adImpl == null ? null : adImpl.getPlacementId();
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        if (adImpl != null) {
            adImpl.setAdListener(bannerAdListener);
        }
    }

    /**
     * Each call replaces the implementation, so a listener set earlier is lost; set the placement
     * id first, then the listener.
     */
    public void setPlacementId(String placementId) {
        adImpl = new BannerAdImpl(getContext(),this,placementId);
    }

}
