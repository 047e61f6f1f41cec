/*
 * Inflates the layout unattached to the parent and hands it to the MoPub ad twice, first to be
 * filled and then to be prepared; with no ad, nothing is inflated and null is returned.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.NativeAd;

/** Renders a MoPub native ad: the SDK fills the layout's views and takes the taps on it. */
public class UnifiedMopubNativeAdView {

    public View createView(Context context, int layoutId, NativeAd nativeAd, ViewGroup parent) {
        if (nativeAd == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        nativeAd.renderAdView(view);
        nativeAd.prepare(view);
        return view;
    }
}
