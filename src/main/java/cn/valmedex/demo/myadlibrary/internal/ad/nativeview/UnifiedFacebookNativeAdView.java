package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import mobi.melvono.adlibrary.R;

/**
 * Renders a Facebook native ad into a unified layout, as FacebookNativeActivity binds its card:
 * advertiser, body and call to action, with the cover and icon in Facebook's own views; the SDK
 * takes the taps on the call to action.
 */
public class UnifiedFacebookNativeAdView {

    public View createView(Context context, int layoutId, NativeAdData data, ViewGroup parent) {
        if (!(data.getAd() instanceof NativeAd)) {
            return null;
        }
        NativeAd ad = (NativeAd) data.getAd();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView title = view.findViewById(R.id.ad_title_text);
        TextView subtitle = view.findViewById(R.id.ad_subtitle_Text);
        TextView cta = view.findViewById(R.id.calltoaction_text);
        title.setText(ad.getAdvertiserName());
        subtitle.setText(ad.getAdBodyText());
        cta.setText(ad.getAdCallToAction());
        MediaView mediaView = new MediaView(context);
        ((FrameLayout) view.findViewById(R.id.ad_cover_image)).addView(mediaView);
        view.findViewById(R.id.ad_cover_image_mopub).setVisibility(View.GONE);
        AdIconView iconView = new AdIconView(context);
        ((FrameLayout) view.findViewById(R.id.icon_image_native)).addView(iconView);
        view.findViewById(R.id.icon_image_native_mopub).setVisibility(View.GONE);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(cta);
        ad.registerViewForInteraction(view, mediaView, iconView, clickViews);
        return view;
    }
}
