/*
 * Stand-in for Appnext's rewarded video (Appnext's own repository, not served here). Only the
 * members the ad library calls so far.
 */
package com.appnext.ads.fullscreen;

public interface RewardedVideo {
    void showAd();
}
