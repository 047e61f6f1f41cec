/*
 * Renders an AppLovinNativeAd by hand and handles its clicks and impression tracking here, rather
 * than through a wrapper view. createView inflates the layout, and bindViews posts the filling of
 * text and images to the main thread. The impression postback is dispatched at once, without
 * waiting for that post to run. Every view that gets filled also gets a listener that opens the
 * ad's click URL with an ACTION_VIEW intent, sends a click event and notifies the ad's click
 * listener. The public fields keep the views of the latest bind.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import mobi.melvono.adlibrary.R;

public class UnifiedAppLovinNativeAdView {
    public TextView titleView;
    public TextView descriptionView;
    public TextView ctaView;
    public ImageView coverImage;
    public ImageView iconImage;
    public TextView subtitleView;


    public View createView(Context context, int layoutId, NativeAdData data, AppLovinNativeAd nativeAd, ViewGroup mParent) {
        // A null ad returns null before anything is inflated.
        if (nativeAd == null){
            return null;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        // Without a parent, a LinearLayout with MATCH_PARENT params serves only as the inflation
        // parent, so the root gets LinearLayout params. The view is never attached to it.
        if(mParent == null) {
            mParent = new LinearLayout(context);
            mParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The returned view may still be empty, because it is filled only when the task posted by
        // bindViews runs.
        view =  layoutInflater.inflate(layoutId, mParent, false);
        bindViews(context, view, nativeAd, data, layoutId);
        return view;
    }

    public void bindViews(final Context context, final View view, final AppLovinNativeAd nativeAd, final NativeAdData data, final int layoutId) {
        // Posting to the main looper lets this be called from any thread. Even on the main thread,
        // the task runs on a later pass of the loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FrameLayout fl_cover = (FrameLayout) view.findViewById(R.id.ad_cover_image);
                ImageView cover_img = (ImageView) view.findViewById(R.id.ad_cover_image_mopub);
                FrameLayout fl_icon = (FrameLayout) view.findViewById(R.id.icon_image_native);
                ImageView icon_img = (ImageView) view.findViewById(R.id.icon_image_native_mopub);
                // As in the Admob binder, new image views go into the frames and the alternate
                // _mopub image views are hidden.
                if (fl_cover != null) {
                    coverImage = new ImageView(context);
                    fl_cover.addView(coverImage);
                    fl_cover.setVisibility(View.VISIBLE);
                    if (cover_img != null) {
                        cover_img.setVisibility(View.GONE);
                    }
                }

                if (fl_icon != null) {
                    iconImage = new ImageView(context);
                    fl_icon.addView(iconImage);
                    fl_icon.setVisibility(View.VISIBLE);
                    if (icon_img != null) {
                        icon_img.setVisibility(View.GONE);
                    }
                }

                // The icon loads whenever an icon view exists, even for a null URL, whereas the
                // cover below needs a non-null image URL.
                if (iconImage != null) {
                    loadImageFor(nativeAd.getIconUrl(), iconImage, layoutId, 2, context);
                    setClickListener(iconImage, context, nativeAd,data);
                }
                // Each text view that exists gets its text and the same click listener, so a tap
                // on any filled view opens the ad.
                titleView = (TextView) view.findViewById(R.id.ad_title_text);

                if (titleView != null) {
                    titleView.setText(nativeAd.getTitle());
                    setClickListener(titleView, context, nativeAd, data);
                }

                // ad_description_Text shows the caption here, while the Admob binder puts the
                // price in it.
                descriptionView = (TextView) view.findViewById(R.id.ad_description_Text);

                if (descriptionView != null) {
                    descriptionView.setText(nativeAd.getCaptionText());
                    setClickListener(descriptionView, context, nativeAd, data);
                }

                ctaView = (TextView) view.findViewById(R.id.calltoaction_text);

                if (ctaView != null) {
                    ctaView.setText(nativeAd.getCtaText());
                    setClickListener(ctaView, context, nativeAd, data);
                }

                if (coverImage != null && nativeAd.getImageUrl() != null) {
                    loadImageFor(nativeAd.getImageUrl(), coverImage, layoutId, 1, context);
                    setClickListener(coverImage, context, nativeAd, data);
                }

                // ad_subtitle_Text receives the ad's description text.
                subtitleView = (TextView) view.findViewById(R.id.ad_subtitle_Text);

                if (subtitleView != null) {
                    subtitleView.setText(nativeAd.getDescriptionText());
                    setClickListener(subtitleView, context, nativeAd, data);
                }

            }
        });

        // The impression is reported as soon as binding is scheduled, before the views are filled
        // or shown.
        trackImpression(nativeAd,context,data);
    }

    /**
     * A click does nothing when the ad or its click URL is null. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work when context is not an Activity.
     */
    public void setClickListener(View view, final Context context, final AppLovinNativeAd nativeAd, final NativeAdData data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAd != null && nativeAd.getClickUrl() != null){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(nativeAd.getClickUrl()));
                    context.startActivity(intent);

                    // The click event is logged and sent only when the ad has a title. The
                    // callback below does not depend on the title and receives the flow's key and
                    // platform.
                    if(nativeAd.getTitle() != null) {
                        MyLog.info(MyLog.EVENT_TAG, data.getAdNode().slot_name+"_APPLOVIN_NATIVE_CLICK    Ad id:" + data.getAdNode().slot_id + "Ad title:" + nativeAd.getTitle() + "  SesseionId:" + data.getSessionId());
                        DotAdEventsManager.getInstance(context).sendEvent(data.getAdNode().slot_name + "_APPLOVIN_NATIVE_CLICK","    Ad id:"+data.getAdNode().slot_id+"Ad title:" + nativeAd.getTitle() + "  SesseionId:" + data.getSessionId());
                    }

                    if(data != null) {
                        if(data.onAdClickListener != null) {
                            data.onAdClickListener.onAdClick(data.flow.key,data.flow.platform);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the ad's impression-tracking URL through the AppLovin postback service. The SHOW event
     * is logged and sent only on success, and a failure just logs the error code.
     */
    public final void trackImpression(final AppLovinNativeAd nativeAd, final Context context, final NativeAdData data) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(context.getApplicationContext());
        sdk.getPostbackService().dispatchPostbackAsync(nativeAd.getImpressionTrackingUrl(), new AppLovinPostbackListener() {
            @Override
            public void onPostbackSuccess(String postbackUrl) {
                MyLog.info(MyLog.EVENT_TAG, data.getAdNode().slot_name + "_APPLOVIN_NATIVE_SHOW    Ad id:" + data.getAdNode().slot_id + "Ad title:" + nativeAd.getTitle() + "  SesseionId:" + data.getSessionId());
                DotAdEventsManager.getInstance(context).sendEvent(data.getAdNode().slot_name + "_APPLOVIN_NATIVE_SHOW", "    Ad id:" + data.getAdNode().slot_id + "Ad title:" + nativeAd.getTitle() + "  SesseionId:" + data.getSessionId());
                MyLog.error(MyLog.TAG, "applovin AD is trackImpression success");
            }

            @Override
            public void onPostbackFailure(String postbackUrl, int error) {
                MyLog.error(MyLog.TAG, "applovin AD is trackImpression failed:" + error);

            }
        });
    }

    /**
     * Same Glide request as in the Admob binder: a placeholder until the image loads, and the view
     * is made visible straight away.
     */
    public final void loadImageFor(String url, final ImageView imageView, final int layoutId,int mode,Context context) {
        DrawableRequestBuilder builder = Glide.with(context).load(url);
        builder.placeholder(R.drawable.ad_cover_back_new);
        builder.into(imageView);
        imageView.setVisibility(View.VISIBLE);
    }
}
