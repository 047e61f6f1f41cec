/*
 * Stand-in for AppLovin's legacy native ad (applovin-sdk 9.x, which no registry here serves).
 * Only the members that the ad library's renderer reads so far; the native ad service that
 * makes these is the AppLovin adapter's part.
 */
package com.applovin.nativeAds;

public interface AppLovinNativeAd {
    String getTitle();

    String getCaptionText();

    String getDescriptionText();

    String getCtaText();

    String getIconUrl();

    String getImageUrl();

    String getClickUrl();

    String getImpressionTrackingUrl();

    float getStarRating();
}
