/*
 * Stand-in for Appnext's native ad (Appnext's own repository, not served here). Only the members
 * the ad library reads so far.
 */
package com.appnext.nativeads;

import android.view.View;

import java.util.List;

public interface NativeAd {
    String getAdTitle();

    String getAdDescription();

    String getCTAText();

    void registerClickableViews(List<View> views);
}
