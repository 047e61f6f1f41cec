/*
 * Stand-in for Facebook Audience Network (audience-network-sdk 5.1.0). The served AAR cannot run
 * under Robolectric: its classes carry no stack map frames (the JVM verifier refuses them), and a
 * load would go to Facebook's servers. A load answers later on the main looper with a placeholder
 * ad made from the request, or with no fill while AdSettings.standInNoFill is set (tests only).
 * Only the members the ad library calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A banner: on fill it shows one line with its placement id; a tap on it reports a click. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdSettings.standInNoFill) {
                if (adListener != null) adListener.onError(this, AdError.NO_FILL);
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad " + placementId);
            text.setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
            text.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked(this);
            });
            addView(text);
            if (adListener != null) {
                adListener.onAdLoaded(this);
                // The impression is reported at once after the load, where the SDK waits until the
                // banner is shown on screen.
                adListener.onLoggingImpression(this);
            }
        });
    }

    @Override
    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
