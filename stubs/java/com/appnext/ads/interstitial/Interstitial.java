/*
 * Stand-in for Appnext's interstitial (Appnext's own repository, not served here). Only the
 * members the ad library calls so far.
 */
package com.appnext.ads.interstitial;

public interface Interstitial {
    void showAd();
}
