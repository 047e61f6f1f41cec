package cn.valmedex.demo.myadlibrary.internal.ad;

/**
 * The app's callback for AdAgent.loadAd, under the names of OnAdInnerLoadListener: a banner or
 * native ad (already added to the Ad's parent view), an interstitial to show, or the failure
 * after the slot's last flow.
 */
public interface OnAdLoadListener {
    void onAdLoaded(IAd ad);

    void onAdFailed(AdError error);

    void onInterstitialLoaded(WrapInterstitialAd ad);
}
