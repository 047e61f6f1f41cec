/*
 * Loads an interstitial through BaseAd with a 320 by 480 request. On showAd it hands the creative,
 * config and privacy info to AdActionHandler together with a callback, which turns clicks, shows
 * and dismissals into click tracking, impression tracking and listener calls.
 */
package com.mineto.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.AdListener;
import com.mineto.core.ad.BaseAd;
import com.mineto.core.ad.request.AdRequest;
import com.mineto.core.service.AdActionHandler;
import com.mineto.core.service.ClickTracker;

public class InterstitialAdImpl extends BaseAd {

    public InterstitialAdListener adListener;
    public boolean adShown;

    public InterstitialAdImpl(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public void prepareAd() {
    }

    public void setAdListener(InterstitialAdListener intertitialAdListener) {
        adListener = intertitialAdListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    @Override
    public AdRequest createAdRequest(String placementId) {
        return new AdRequest(placementId, 320, 480);
    }

    public void showAd() {
        // Uses BaseAd's check directly; there is no local flag here, so each showAd call reaches
        // showInterstitial whenever BaseAd allows it.
        if (super.canTrackImpression()) {
            AdActionHandler.getInstance().showInterstitial(getCreative(), getConfig(), getPrivacyInfo(), new InterstitialCallback() {
                @Override
                public void onClicked(String url) {
                    // Without a creative or config the click is ignored; otherwise a non-empty
                    // click URL on the creative overrides the URL from the web view.
                    if (getCreative() != null && getConfig() != null) {
                        String clickUrl = url;
                        if (!TextUtils.isEmpty(getCreative().getClickUrl())) {
                            clickUrl = getCreative().getClickUrl();
                        }
                        ClickTracker.getInstance().trackClick(getCreative().getClickTrackingUrls());
                        AdActionHandler.getInstance().handleClick(clickUrl, getConfig().getClickAction(), getCreative().getClickExtra());
                        if (adListener != null) {
                            adListener.adClicked();
                        }
                    }
                }

                @Override
                public void onDismissed() {

                    if (adListener != null) {
                        adListener.onAdDismissed();
                    }
                }

                @Override
                public void onShown() {
                    // The activity calls onShown on every buildView, including after rotation;
                    // adShown limits impression URLs and onAdLoaded to the first time.
                    if (!adShown) {
                        adShown = true;
                        AdActionHandler.getInstance().track(getCreative().getImpressionUrls());
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }

            });
        }
    }
}
