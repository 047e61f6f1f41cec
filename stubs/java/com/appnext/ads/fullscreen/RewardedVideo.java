/*
 * Stand-in for Appnext (its SDK is only in Appnext's own repository, not served here): the
 * interstitial stand-in, whose show also reports the video ended. Only the members the ad library
 * calls.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnVideoEnded;

/** On show it reports opened, the video ended and closed (its placeholder screen is dismissed at once). */
public class RewardedVideo extends Interstitial {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected void reportShow() {
        if (onAdOpened != null) onAdOpened.adOpened();
        if (onVideoEnded != null) onVideoEnded.videoEnded();
        if (onAdClosed != null) onAdClosed.onAdClosed();
    }
}
