/*
 * Adds a dismissal callback to the shared ad listener callbacks.
 */
package com.mineto.interstitial;

import com.mineto.AdListener;

public interface InterstitialAdListener extends AdListener {
    void onAdDismissed();
}
