/*
 * Inflates a layout for a house ad held in a SelfFlow and keeps the view and the flow in fields,
 * which the IAd methods read back: getView returns the view, and getAdId returns the flow's name.
 * Taps on the call to action, cover and icon all go through openFlowLink. It reports the click to
 * the listener from setOnAdClickListener and then leaves the app for the chosen link. createAdView
 * must run before openFlowLink, because the link comes from the stored flow.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnCancelAdListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfFlow;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.bumptech.glide.Glide;

import mobi.melvono.adlibrary.R;

/**
 * A house ad from the config (a SelfFlow), rendered as SelfAdActivity renders it: title,
 * description, call to action, cover and icon; a tap opens the flow's Play link when Play is
 * installed, else its web link. It is also the IAd the caller gets for it.
 */
public class UnifiedSelfNativeAdView implements IAd {
    public View view;
    public SelfFlow flow;
    public OnAdClickListener onAdClickListener;

    /**
     * Unlike the Mineto view, no lookup is null-checked, so the layout must contain all five ids.
     * A null flow returns null and leaves any earlier view and flow in place.
     */
    public View createAdView(Context context, int layoutId, SelfFlow flow, ViewGroup parent) {
        if (flow == null) {
            return null;
        }
        this.flow = flow;
        view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView title = view.findViewById(R.id.ad_title_text);
        TextView description = view.findViewById(R.id.ad_subtitle_Text);
        TextView cta = view.findViewById(R.id.calltoaction_text);
        ImageView cover = view.findViewById(R.id.ad_cover_image_mopub);
        ImageView icon = view.findViewById(R.id.icon_image_native_mopub);
        title.setText(flow.title);
        description.setText(flow.description);
        cta.setText(flow.calltoaction_description);
        // Both images show the same placeholder drawable until Glide finishes loading them.
        Glide.with(context).load(flow.background_url).placeholder(R.drawable.ad_cover_back_new).into(cover);
        Glide.with(context).load(flow.icon_url).placeholder(R.drawable.ad_cover_back_new).into(icon);
        // One listener serves all three views and uses the tapped view's context, not the one
        // passed in here; the title and description take no taps.
        View.OnClickListener open = v -> openFlowLink(v.getContext());
        cta.setOnClickListener(open);
        cover.setOnClickListener(open);
        icon.setOnClickListener(open);
        return view;
    }

    public void openFlowLink(Context context) {
        // Play is taken as present unless the package lookup throws NameNotFoundException.
        boolean hasPlay = true;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            hasPlay = false;
        }
        // Example: with Play installed and gp_link_url set, the Play link wins. With Play missing
        // or gp_link_url empty, link_url is used, even when it is empty.
        String link = hasPlay && !TextUtils.isEmpty(flow.gp_link_url) ? flow.gp_link_url : flow.link_url;
        // The click is reported before the link is checked, so it counts even when there is
        // nothing to open.
        if (onAdClickListener != null) {
            onAdClickListener.onAdClick(flow.name, "self");
        }
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            // NEW_TASK lets this start from a context that is not an activity. A failed start,
            // such as no app for the link, is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            MyLog.error(MyLog.TAG, "self ad link: " + e);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * The show, destroy, cancel, touch and privacy methods do nothing for this ad; the view
     * returned by createAdView is what gets displayed.
     */
    @Override
    public void show(ViewGroup container) {
    }

    /**
     * A house ad carries neither NativeAdData nor Flow, so both getters return null.
     */
    @Override
    public NativeAdData getNativeAdData() {
        return null;
    }

    @Override
    public Flow getFlow() {
        return null;
    }

    /**
     * The flow's name serves as the ad id and is the same name sent to the click listener; it is
     * null before a flow is set.
     */
    @Override
    public String getAdId() {
        return flow != null ? flow.name : null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setOnCancelAdListener(OnCancelAdListener listener) {
    }

    /**
     * The listener is read at tap time, so it can be set after createAdView.
     */
    @Override
    public void setOnAdClickListener(OnAdClickListener listener) {
        onAdClickListener = listener;
    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener listener) {
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener listener) {
    }
}
