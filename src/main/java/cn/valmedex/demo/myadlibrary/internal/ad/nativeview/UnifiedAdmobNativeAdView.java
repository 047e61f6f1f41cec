/*
 * Renders an Admob UnifiedNativeAd into one of the library's layouts. renderView inflates the
 * layout inside a new UnifiedNativeAdView wrapper, and bindAdView then fills it. It puts a
 * MediaView or an ImageView for the cover and an ImageView for the icon into placeholder frames,
 * applies the AdNode colours and backgrounds, and registers the headline, body, call-to-action and
 * store views with the wrapper. It then copies the ad's text and images in and calls setNativeAd
 * last. The public fields hold the views and timestamp of the latest render, and a later render on
 * the same instance replaces them.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import mobi.melvono.adlibrary.R;

/**
 * admob的view适配类
 */

public class UnifiedAdmobNativeAdView {
    /**
     * iconView, coverView and mediaView are created in bindAdView and registered with the wrapper
     * as its icon, image and media views.
     */
    public ImageView iconView;
    public ImageView coverView;
    public MediaView mediaView;
    /**
     * Millisecond time of the latest renderView call, kept as a string and used only to tag the
     * log lines of one render.
     */
    public String renderTimestamp;

    public View renderView(Context context, int layoutId, final NativeAdData data, UnifiedNativeAd unifiedNativeAd, ViewGroup mParent) {
        renderTimestamp = String.valueOf(System.currentTimeMillis());
        MyLog.info(MyLog.TAG, "ADMOBT renderView App    time:   " + renderTimestamp);
        // A null ad returns null before anything is inflated, and NativeAdViewManager passes that
        // null on.
        if (unifiedNativeAd == null) {
            MyLog.info(MyLog.TAG, "ADMOBT nativeappAd == null,return    time:   " + renderTimestamp);
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        // Inflating with the wrapper as parent but attachToRoot false gives the root its XML
        // layout params without attaching it, so its width and height can be read next.
        View view = inflater.inflate(layoutId, adView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Copies the layout's width and height onto the wrapper so the wrapper sizes itself like
        // the layout; for example MATCH_PARENT by WRAP_CONTENT stays MATCH_PARENT by WRAP_CONTENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        adView.setLayoutParams(params);
        adView.addView(view);

        // Binding comes after addView because bindAdView finds every child view through the
        // wrapper.
        bindAdView(unifiedNativeAd, adView, layoutId, data, context);
        MyLog.info(MyLog.TAG, "ADMOBT get app view   time:   " + renderTimestamp);
        return adView;
    }


    /**
     * Glide shows the placeholder drawable until the image arrives, and the view is made visible
     * at once. url must be non-null because toString is called before the imageView check. A null
     * imageView returns after only logging.
     */
    public void loadImage(Uri url, ImageView imageView, int length, int layoutId, Context context, boolean isCover) {
        String path = url.toString();
        MyLog.debug(MyLog.TAG, "admob url:" + path);
        if (imageView == null) {
            return;
        }
        DrawableRequestBuilder builder = Glide.with(context).load(path);
        builder.placeholder(R.drawable.ad_cover_back_new);
        builder.into(imageView);
        imageView.setVisibility(View.VISIBLE);
    }

    public final void bindAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView, int layoutId, NativeAdData data, Context context) {
        // ad_cover_image is a frame that receives the asset view created here.
        // ad_cover_image_mopub is an alternate image view that is hidden whenever the frame
        // exists.
        FrameLayout fl_cover = (FrameLayout) adView.findViewById(R.id.ad_cover_image);
        final ImageView cover_img = (ImageView) adView.findViewById(R.id.ad_cover_image_mopub);
        if (fl_cover != null) {
            // Video ads need a MediaView registered through setMediaView. Other ads get a plain
            // ImageView, registered as the image view, which later receives the first image.
            if (unifiedNativeAd.getVideoController().hasVideoContent()) {
                mediaView = new MediaView(context);
                fl_cover.addView(mediaView);
                adView.setMediaView(mediaView);
            } else {
                coverView = new ImageView(context);
                fl_cover.addView(coverView);
                adView.setImageView(coverView);
            }
            fl_cover.setVisibility(View.VISIBLE);
            if (cover_img != null) {
                cover_img.setVisibility(View.GONE);
            }
        }

        // The icon frame follows the same pattern as the cover but always gets an ImageView.
        FrameLayout fl_icon = (FrameLayout) adView.findViewById(R.id.icon_image_native);
        ImageView icon_img = (ImageView) adView.findViewById(R.id.icon_image_native_mopub);
        if (fl_icon != null) {
            iconView = new ImageView(context);
            fl_icon.addView(iconView);
            fl_icon.setVisibility(View.VISIBLE);
            if (icon_img != null) {
                icon_img.setVisibility(View.GONE);
            }
            adView.setIconView(iconView);
        }

        MyLog.info(MyLog.TAG, "ADMOBT adView set App view    time:   " + renderTimestamp);
        View rl_layout = adView.findViewById(R.id.rl_view_container);
        TextView titleView = (TextView)adView.findViewById(R.id.ad_title_text);
        // Colours are applied only when the container, the text view and the AdNode all exist. A
        // value of 0 means unset and keeps the layout's own colour; any other value is a colour
        // resource id passed to getColor.
        if (rl_layout != null && titleView != null && data != null) {
            AdNode adNode = data.adNode;

            if (adNode != null) {
                if (adNode.mTilteColor != 0) {
                    Resources resources = context.getResources();
                    titleView.setTextColor(resources.getColor(data.adNode.mTilteColor));
                }
            }
        }
        TextView subTitleView =  (TextView) adView.findViewById(R.id.ad_subtitle_Text);
        if (rl_layout != null && subTitleView != null && data != null) {
            AdNode adNode = data.adNode;
            if (adNode != null) {
                if (adNode.mSubTitleColor != 0) {
                    Resources resources = context.getResources();
                    subTitleView.setTextColor(resources.getColor(data.adNode.mSubTitleColor));
                }
            }
        }
        TextView cta =  (TextView) adView.findViewById(R.id.calltoaction_text);
        if (rl_layout != null && cta != null && data != null) {
            AdNode adNode = data.adNode;
            if (adNode != null) {
                if (adNode.mButtonColor != 0) {
                    Resources resources = context.getResources();
                    cta.setTextColor(resources.getColor(data.adNode.mButtonColor));
                }
                // ctaBackground is a drawable resource id, and 0 leaves the layout's background.
                // NativeAdViewManager may still replace it with the AdAgent drawable afterwards.
                int background = data.adNode.ctaBackground;
                if(background != 0) {
                    cta.setBackgroundResource(background);
                }
            }
        }
//        容器背景色
        if (rl_layout != null && data != null) {
            AdNode adNode = data.adNode;
            if (adNode != null) {
                // The container turns transparent or white only when an AdNode exists. Without
                // one, the layout's own background stays.
                if (adNode.transparent) {
                    Resources resources = context.getResources();
                    rl_layout.setBackgroundColor(resources.getColor(R.color.transparent));
                } else {
                    Resources resources = context.getResources();
                    rl_layout.setBackgroundColor(resources.getColor(R.color.white));
                }

            }
        }
        // Registering the views tells the wrapper which child is which asset. The getters below
        // read them back, so a layout that lacks an id leaves that asset unset and unfilled.
        View adTitle = adView.findViewById(R.id.ad_title_text);
        if (adTitle != null) {
            adView.setHeadlineView(adTitle);
        }
        View adContent = adView.findViewById(R.id.ad_subtitle_Text);
        if (adContent != null) {
            adView.setBodyView(adContent);
        }
        View adCallToAction = adView.findViewById(R.id.calltoaction_text);
        if (adCallToAction != null) {
            adView.setCallToActionView(adCallToAction);
        }
        // ad_description_Text is registered as the store view and is filled with the price further
        // down.
        View adAdvertiser = adView.findViewById(R.id.ad_description_Text);
        if (adAdvertiser != null) {
            adView.setStoreView(adAdvertiser);
        }


        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        }

        if (adContent != null && unifiedNativeAd.getBody() != null) {
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            MyLog.info(MyLog.TAG, "副标题内容:" + unifiedNativeAd.getBody());
        }
        View callToActionView = adView.getCallToActionView();
        if (callToActionView != null && callToActionView instanceof TextView) {
            MyLog.info(MyLog.TAG, "CTA-App:" + unifiedNativeAd.getCallToAction());
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // The icon comes from the ad's icon, or else from its first image. With neither, the icon
        // frame stays empty. For example, an ad with no icon and two images shows image 0 both as
        // the icon and as the cover.
        if (adView.getIconView() != null && unifiedNativeAd.getIcon() != null) {
            NativeAd.Image icon = unifiedNativeAd.getIcon();
            Uri uri = icon.getUri();
            loadImage(uri, (ImageView) adView.getIconView(), 2, layoutId, context, false);
        } else {
            // 没有图标时使用第一张大图
            if (!unifiedNativeAd.getImages().isEmpty() && unifiedNativeAd.getImages().get(0) != null && adView.getIconView() != null) {
                NativeAd.Image icon = unifiedNativeAd.getImages().get(0);
                Uri uri = icon.getUri();
                loadImage(uri, (ImageView) adView.getIconView(), 2, layoutId, context, false);
            }
        }
        // Only the first image is shown. When the cover became a MediaView, getImageView returns
        // null and nothing loads here.
        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        if (images.size() > 0) {
            ImageView imageView = (ImageView) adView.getImageView();
            if (adView.getImageView() != null) {
                loadImage(images.get(0).getUri(), imageView, 1, layoutId, context, true);
            }
        }

        // A null price hides the store view with INVISIBLE, so it keeps its space and the layout
        // does not shift.
        if (adAdvertiser != null && adView.getStoreView() != null) {
            if (unifiedNativeAd.getPrice() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getPrice());
            }
        }

        if (adView.getStarRatingView() != null) {
            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        // Called last so that every asset view is registered and filled before the ad is attached
        // to the wrapper.
        adView.setNativeAd(unifiedNativeAd);
        MyLog.info(MyLog.TAG, "ADMOB setNativeAd app view   time:   " + renderTimestamp);
    }

}
