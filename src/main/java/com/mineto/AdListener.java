package com.mineto;

/**
 * Banner and interstitial implementations call onAdLoaded when the ad is first shown, not when the
 * response arrives.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(MinetoAdError minetoAdError);

    void onAdFilled(String creativeId);

    /**
     * Callback method called by the ad when the user clicks on the ad.
     */
    void adClicked();

}
