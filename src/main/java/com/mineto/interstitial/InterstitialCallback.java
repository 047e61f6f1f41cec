/*
 * onClicked carries the tapped address; the other two mark when the screen appears and when it
 * goes away.
 */
package com.mineto.interstitial;

/**
 * What InterstitialAdActivity reports to the ad it shows.
 */
public interface InterstitialCallback {
    void onClicked(String url);

    void onDismissed();

    void onShown();
}
