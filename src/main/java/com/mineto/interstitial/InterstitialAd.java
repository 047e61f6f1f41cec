/*
 * Public interstitial handle that forwards loading, the listener and showing to an
 * InterstitialAdImpl built once in the constructor.
 */
package com.mineto.interstitial;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAdImpl impl;

    public InterstitialAd(Context context, String placementId) {
        impl = new InterstitialAdImpl(context,placementId);
    }

    public void loadAd() {
        if (impl != null) {
            impl.loadAd();
        }
    }

    public void setAdListener(InterstitialAdListener intertitialAdListener) {
        if (impl != null) {
            impl.setAdListener(intertitialAdListener);
        }
    }

    public void show() {
        if (impl != null) {
            impl.showAd();
        }
    }
}
