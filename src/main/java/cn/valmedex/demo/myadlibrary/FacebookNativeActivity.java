package cn.valmedex.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.AdAdmobInstance;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mobi.melvono.adlibrary.R;

/**
 * Native-ad counterpart of FacebookBannerActivity. It uses the same intent extras, the same shared
 * counter keys and the same next-index fallback on failure.
 */
public class FacebookNativeActivity extends Activity {

    View adContainer;
    TextView titleText;
    TextView subtitleText;
    TextView descriptionText;
    View callToActionView;
    View closeButton;
    AdIconView adIconView;
    MediaView coverMedia;
    ImageView iconImage;
    LinearLayout choicesContainer;

    private int showTimes;
    private long lastShowTime;
    private String slotName;
    private String sessionId;
    private Context context;
    private int index;
    private int adType;

    /**
     * Same key as the banner activity, so both share one counter. A missing value reads as 0.
     */
    public int loadShowTimes(Context context) {
        return SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
    }

    /**
     * Must run after setContentView. Both layouts are read through the same ids.
     */
    public void initViews() {
        adContainer = findViewById(R.id.rl_view_container);
        titleText = findViewById(R.id.ad_title_text);
        subtitleText = findViewById(R.id.ad_subtitle_Text);
        descriptionText = findViewById(R.id.ad_description_Text);
        callToActionView = findViewById(R.id.calltoaction_text);
        closeButton = findViewById(R.id.close_ad);
        adIconView = findViewById(R.id.native_ad_icon);
        coverMedia = findViewById(R.id.ad_fb_cover_image);
        choicesContainer = findViewById(R.id.ad_choices_container);
        // The ad root stays hidden until a fill arrives, so an empty card never shows while the
        // request is pending.
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Called only from the fill handler, once per load. It reveals the root and fills whichever
     * text views the layout provides.
     */
    public void bindNativeAd(NativeAd ad) {
        ad.unregisterView();
        adContainer.setVisibility(View.VISIBLE);
        // Inserted at position 0, so it sits first in its container.
        AdChoicesView buttonIndication = new AdChoicesView(this, ad, true);
        choicesContainer.addView(buttonIndication, 0);
        if (ad == null)
            return;
        if (coverMedia != null) {
            coverMedia.setVisibility(View.VISIBLE);
            if (iconImage != null)
                iconImage.setVisibility(View.GONE);

        }
        // The null checks let a layout leave out any of these views without breaking binding.
        if (titleText != null)
            titleText.setText(ad.getAdvertiserName());
        if (subtitleText != null)
            subtitleText.setText(ad.getAdBodyText());
        if (callToActionView != null && callToActionView instanceof TextView)
            ((TextView) callToActionView).setText(ad.getAdCallToAction());
        // A listener is attached only when the close view is a TextView. A close view of any other
        // type gets no handler here.
        if (closeButton != null && closeButton instanceof TextView)
            ((TextView) closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        // Only the call-to-action view is passed as a click target.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(callToActionView);
        ad.registerViewForInteraction(adContainer, coverMedia, adIconView, clickViews);
    }

    public void loadNativeAd(final String placementId) {
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                MyLog.log(MyLog.TAG, "facebook request error:" + adError.getErrorMessage());
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST_FAIL", " sessionID:" + sessionId);
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST_FAIL_" + placementId + " sessionID:" + sessionId);
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST_FAIL_" + placementId + " sessionID:" + sessionId);
                // try the ad at the next index
                AdAdmobInstance.getInstance().showInterAd(context.getApplicationContext(), index+1);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                lastShowTime = System.currentTimeMillis();
                SharePUtil.putLong(context, "admob_ad_show_last_time" + FileUtil.getKeySuffix(), lastShowTime);
                // Re-read from storage before incrementing, so counts from other launches are
                // kept. For example, stored 2 becomes 3.
                showTimes = loadShowTimes(context);
                showTimes++;
                MyLog.log(MyLog.TAG, "InterstitialAd--mCurrentTime()" + showTimes);
                SharePUtil.putInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), showTimes);
                // Bound before FILLED is reported. If binding throws, no FILLED event is sent.
                bindNativeAd(nativeAd);
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_FILLED", " sessionID:" + sessionId);
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_FILLED_" + FileUtil.getKeySuffix() + " sessionID:" + sessionId);
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_FILLED sessionID:" + sessionId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_SHOW", " sessionID:" + sessionId);
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_SHOW_" + FileUtil.getKeySuffix());
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_SHOW sessionID:" + sessionId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_CLICK sessionID:" + sessionId);
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_CLICK sessionID:" + sessionId);
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_CLICK", " sessionID:" + sessionId);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        // ALL asks the SDK to cache every media asset of the ad along with the load.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST sessionID:" + sessionId);
        MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST sessionID:" + sessionId);
        DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_NATIVE_AD_REQUEST", " sessionID:" + sessionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        String placementId = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        index = intent.getIntExtra("index", 0);
        // Defaults to 1.
        adType = intent.getIntExtra("type", 1);
        MyLog.log(MyLog.TAG, "InterstitialAd--activity:FBNativeActivity-type:" + adType);
        sessionId = UUID.randomUUID().toString();
        // 1 selects the single-button layout. Any other value selects the two-button layout.
        setContentView(adType == 1?R.layout.layout_ad_view_model_thirteen : R.layout.layout_ad_view_model_thirteen_twobutton);
        initViews();
        loadNativeAd(placementId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
