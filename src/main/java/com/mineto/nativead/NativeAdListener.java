/*
 * Every callback passes the NativeAd, so one listener can serve several ads; onError carries the
 * failure as a MinetoAdError.
 */
package com.mineto.nativead;

import com.mineto.MinetoAdError;

/**
 * The listener of a NativeAd.
 */
public interface NativeAdListener {
    void onAdLoaded(NativeAd nativeAd);

    void onError(NativeAd nativeAd, MinetoAdError error);

    void onAdClicked(NativeAd nativeAd);

    void onAdImpression(NativeAd nativeAd);
}
