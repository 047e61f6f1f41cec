/*
 * Stand-in for Google Mobile Ads (play-services-ads 17.x, which no registry here serves). A load
 * answers later on the main looper with a placeholder ad made from the request, or with no fill
 * while MobileAds.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    private AdSize[] adSizes;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public void loadAd(PublisherAdRequest request) {
        // The request is ignored here, while the SDK sends its targeting with the ad request.
        requestAd();
    }
}
