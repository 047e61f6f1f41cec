/*
 * Stand-in for AppLovin's legacy native ads (applovin-sdk 9.x, which no registry here serves). A
 * load answers later on the main looper with placeholder ads made from the SDK key, or with no
 * fill (204) while AppLovinSdk.standInNoFill is set (tests only). Only the members the ad library
 * calls.
 */
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    public static final int NO_FILL = 204;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sdkKey;

    public AppLovinNativeAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Unlike AppLovin's service, no request leaves the device, and count is not bounded. A count
     * of 0 still answers onNativeAdsLoaded, with an empty list rather than a failure.
     */
    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        handler.post(() -> {
            if (AppLovinSdk.standInNoFill) {
                listener.onNativeAdsFailedToLoad(NO_FILL);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                ads.add(new PlaceholderAd("Ad " + sdkKey + " " + i));
            }
            listener.onNativeAdsLoaded(ads);
        });
    }

    /** The placeholder has no images or video to fetch: both stages finish at once. */
    public void precacheResources(AppLovinNativeAd ad, AppLovinNativeAdPrecacheListener listener) {
        handler.post(() -> {
            listener.onNativeAdImagesPrecached(ad);
            listener.onNativeAdVideoPreceached(ad);
        });
    }

    private static final class PlaceholderAd implements AppLovinNativeAd {
        private final String title;

        PlaceholderAd(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getCaptionText() {
            return "Sponsored";
        }

        public String getDescriptionText() {
            return "Sponsored by " + title;
        }

        public String getCtaText() {
            return "Install";
        }

        public String getIconUrl() {
            return null;
        }

        public String getImageUrl() {
            return null;
        }

        public String getClickUrl() {
            return null;
        }

        public String getImpressionTrackingUrl() {
            return null;
        }

        public float getStarRating() {
            return 4.5f;
        }
    }
}
