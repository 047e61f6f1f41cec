package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;

import com.appnext.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import mobi.melvono.adlibrary.R;

/** Renders an Appnext native ad into a unified layout: title, description and call to action; the SDK takes the taps. */
public class UnifiedAppnextNativeAdView {

    public View createView(Context context, int layoutId, NativeAdData data, NativeAd nativeAd, ViewGroup parent) {
        if (nativeAd == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView title = view.findViewById(R.id.ad_title_text);
        TextView subtitle = view.findViewById(R.id.ad_subtitle_Text);
        TextView cta = view.findViewById(R.id.calltoaction_text);
        title.setText(nativeAd.getAdTitle());
        subtitle.setText(nativeAd.getAdDescription());
        cta.setText(nativeAd.getCTAText());
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        clickViews.add(cta);
        nativeAd.registerClickableViews(clickViews);
        return view;
    }
}
