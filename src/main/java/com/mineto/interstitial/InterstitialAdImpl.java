package com.mineto.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.mineto.AdListener;
import com.mineto.core.ad.BaseAd;
import com.mineto.core.ad.model.AdConfig;
import com.mineto.core.ad.model.AdCreative;
import com.mineto.core.ad.request.AdRequest;
import com.mineto.core.service.AdActionHandler;
import com.mineto.core.service.ClickTracker;

/**
 * Interstitial ad. Loading goes through BaseAd, and showing opens the activity through
 * AdActionHandler.
 */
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
    public AdRequest createAdSize(String placementId) {
        // Interstitials are always requested at 320x480.
        return new AdRequest(placementId, 320, 480);
    }

    public void showAd() {
        // Calls super to use the BaseAd rule, since this class adds no impression gate of its own.
        if (super.canTrackImpression()) {
            AdActionHandler.getInstance().showInterstitial(getImpressionCreative(this), getTrackConfigB(this), getPrivacyInfo(), new InterstitialCallback() {
                @Override
                public void onClicked(String url) {
                    // Click tracking, the click action and the listener run only when both
                    // creative and config are present.
                    if (getClickCreative(InterstitialAdImpl.this) != null && getTrackConfig(InterstitialAdImpl.this) != null) {
                        String clickUrl = url;
                        // A non-empty click URL in the creative replaces the URL the web view
                        // tried to open.
                        if (!TextUtils.isEmpty(getReportCreative(InterstitialAdImpl.this).getClickUrl())) {
                            clickUrl = getCloseCreative(InterstitialAdImpl.this).getClickUrl();
                        }
                        ClickTracker.getInstance().trackClick(getBeaconCreative(InterstitialAdImpl.this).getClickTrackingUrls());
                        AdActionHandler.getInstance().handleClick(clickUrl, getTrackConfigB(InterstitialAdImpl.this).getClickAction(), getImpressionCreative(InterstitialAdImpl.this).getClickExtra());
                        if (getListener(InterstitialAdImpl.this) != null) {
                            getListener(InterstitialAdImpl.this).adClicked();
                        }
                    }
                }

                @Override
                public void onDismissed() {

                    if (getListener(InterstitialAdImpl.this) != null) {
                        getListener(InterstitialAdImpl.this).onAdDismissed();
                    }
                }

                @Override
                public void onShown() {
                    // The activity may call onShown more than once, for example after recreation.
                    // The flag limits the impression and onAdLoaded to one call per instance.
                    if (!isAdShown(InterstitialAdImpl.this)) {
                        setAdShown(InterstitialAdImpl.this, true);
                        AdActionHandler.getInstance().track(getLoadCreative(InterstitialAdImpl.this).getImpressionUrls());
                        if (getListener(InterstitialAdImpl.this) != null) {
                            getListener(InterstitialAdImpl.this).onAdLoaded();
                        }
                    }
                }

            });
        }
    }

    public static AdCreative getReportCreative(InterstitialAdImpl adImpl) {
        return adImpl.getCreative();
    }

    public static AdCreative getClickCreative(InterstitialAdImpl adImpl) {
        return adImpl.getCreative();
    }

    public static AdConfig getTrackConfig(InterstitialAdImpl adImpl) {
        return adImpl.getConfig();
    }

    public static AdConfig getTrackConfigB(InterstitialAdImpl adImpl) {
        return adImpl.getConfig();
    }

    public static boolean isAdShown(InterstitialAdImpl adImpl) {
        return adImpl.adShown;
    }

    public static AdCreative getLoadCreative(InterstitialAdImpl adImpl) {
        return adImpl.getCreative();
    }

    public static InterstitialAdListener getListener(InterstitialAdImpl adImpl) {
        return adImpl.adListener;
    }

    public static AdCreative getCloseCreative(InterstitialAdImpl adImpl) {
        return adImpl.getCreative();
    }

    public static AdCreative getBeaconCreative(InterstitialAdImpl adImpl) {
        return adImpl.getCreative();
    }

    public static AdCreative getImpressionCreative(InterstitialAdImpl adImpl) {
        return adImpl.getCreative();
    }

    public static boolean setAdShown(InterstitialAdImpl adImpl, boolean shown) {
        return adImpl.adShown = shown;
    }
}
