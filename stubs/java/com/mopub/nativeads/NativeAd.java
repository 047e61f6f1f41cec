/*
 * Stand-in for MoPub's native ad (mopub-sdk-native-static 5.x, which no registry here serves).
 * Only the members the ad library's renderer calls so far: it fills the views of a layout with the
 * ad's text and takes the taps on it.
 */
package com.mopub.nativeads;

import android.view.View;

public interface NativeAd {
    void renderAdView(View view);

    void prepare(View view);
}
