/*
 * Stand-in for Facebook Audience Network (audience-network-sdk 5.1.0). The served AAR cannot run
 * under Robolectric: its classes carry no stack map frames (the JVM verifier refuses them), and a
 * load would go to Facebook's servers. A load answers later on the main looper with a placeholder
 * ad made from the request, or with no fill while AdSettings.standInNoFill is set (tests only).
 * Only the members the ad library calls.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
