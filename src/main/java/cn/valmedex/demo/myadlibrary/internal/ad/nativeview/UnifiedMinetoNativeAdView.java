/*
 * Inflates the given layout, fills whichever of the known views it contains from the Mineto ad,
 * and collects the views that should take taps. The root, the MediaView and that list then go to
 * the SDK in a single registerViews call. Every lookup may come back empty, so a layout can leave
 * out any of these views.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;

import com.mineto.nativead.MediaView;
import com.mineto.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import mobi.melvono.adlibrary.R;

/**
 * Renders a Mineto native ad into a unified layout: title, description, icon, and the cover in a
 * Mineto MediaView; the SDK tracks the impression and takes the clicks on the registered views.
 */
public class UnifiedMinetoNativeAdView {

    public View createView(Context context, int layoutId, NativeAdData data, NativeAd nativeAd, ViewGroup parent) {
        if (nativeAd == null) {
            return null;
        }
        // attachToRoot is false, so the parent only supplies layout params and the caller decides
        // when the view joins it.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        List<View> clickables = new ArrayList<>();
        TextView title = view.findViewById(R.id.ad_title_text);
        if (title != null) {
            title.setText(nativeAd.getTitle());
            clickables.add(title);
        }
        TextView description = view.findViewById(R.id.ad_subtitle_Text);
        if (description != null) {
            description.setText(nativeAd.getDescription());
        }
        View cta = view.findViewById(R.id.calltoaction_text);
        if (cta != null) {
            clickables.add(cta);
        }
        ImageView icon = view.findViewById(R.id.icon_image_native_mopub);
        if (icon != null) {
            nativeAd.loadImage(icon, nativeAd.getIconUrl());
            clickables.add(icon);
        }
        MediaView mediaView = null;
        // The cover slot is a frame: a new MediaView is added into it and registered, and the
        // static cover image is hidden, leaving the MediaView as the only cover.
        FrameLayout coverFrame = view.findViewById(R.id.ad_cover_image);
        if (coverFrame != null) {
            mediaView = new MediaView(context);
            coverFrame.addView(mediaView);
            coverFrame.setVisibility(View.VISIBLE);
            clickables.add(mediaView);
            View coverImage = view.findViewById(R.id.ad_cover_image_mopub);
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
        }
        // Runs after every view is filled. mediaView stays null when the layout has no cover
        // frame, and the description is filled but never added to the clickable list.
        nativeAd.registerViews(view, mediaView, clickables);
        return view;
    }
}
