package cn.valmedex.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.valmedex.demo.myadlibrary.internal.AdAdmobInstance;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.UUID;

import mobi.melvono.adlibrary.R;

/**
 * Shows one banner per launch. The placement, slot name, fallback index and layout type all come
 * from the launching intent.
 */
public class FacebookBannerActivity extends Activity {

    private int showTimes;
    private long lastShowTime;
    private String slotName;
    private String sessionId;
    private Context context;
    private int index;
    private int adType;
    private LinearLayout adContainer;

    /**
     * The same key is written by FacebookNativeActivity, so both activities add to one counter. A
     * missing value reads as 0.
     */
    public int loadShowTimes(Context context) {
        return SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
    }

    /**
     * Must run after setContentView. All three layouts must contain fragment_container, or the
     * fill handler fails on a null container.
     */
    public void initContainer() {
        adContainer = (LinearLayout) findViewById(R.id.fragment_container);
    }

    public void loadBannerAd(final String placementId) {
        final AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                MyLog.log(MyLog.TAG, "facebook request error:" + adError.getErrorMessage());
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST_FAIL", " sessionID:" + sessionId);
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST_FAIL_" + placementId + " sessionID:" + sessionId);
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST_FAIL_" + placementId + " sessionID:" + sessionId);
                // try the ad at the next index
                AdAdmobInstance.getInstance().showInterAd(context.getApplicationContext(), index+1);
                // Finish only after handing off to the next index. The hand-off uses the
                // application context, which stays valid after this activity is gone.
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                lastShowTime = System.currentTimeMillis();
                SharePUtil.putLong(context, "admob_ad_show_last_time" + FileUtil.getKeySuffix(), lastShowTime);
                // Re-reads the stored count instead of trusting the field, since another launch
                // may have raised it. For example, stored 4 becomes 5.
                showTimes = loadShowTimes(context);
                showTimes++;
                MyLog.log(MyLog.TAG, "InterstitialAd--mCurrentTime()" + showTimes);
                SharePUtil.putInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), showTimes);
                // Clearing first leaves the container holding only this banner.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_FILLED", " sessionID:" + sessionId);
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_FILLED_" + FileUtil.getKeySuffix() + " sessionID:" + sessionId);
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_FILLED sessionID:" + sessionId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_SHOW", " sessionID:" + sessionId);
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_SHOW_" + FileUtil.getKeySuffix());
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_SHOW sessionID:" + sessionId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_CLICK sessionID:" + sessionId);
                MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_CLICK sessionID:" + sessionId);
                DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_CLICK", " sessionID:" + sessionId);
            }
        });
        // sessionId ties the request, fill, show, click and fail events of this one launch
        // together.
        DotAdEventsManager.getInstance(context).sendEvent(slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST", "  Ad_SlotName:" + slotName + " sessionID:" + sessionId);
        adView.loadAd();
        MyLog.log(MyLog.TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST sessionID:" + sessionId);
        MyLog.log(MyLog.EVENT_TAG, slotName + "_FACEBOOK_INTERSTITIAL_BANNER_AD_REQUEST sessionID:" + sessionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        String placementId = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        // Defaults to 0. The failure handler passes index + 1 on to the next attempt.
        index = intent.getIntExtra("index", 0);
        // 1 selects the top layout, 2 the center layout, and any other value the bottom layout.
        // Defaults to 1.
        adType = intent.getIntExtra("type", 1);
        MyLog.log(MyLog.TAG, "InterstitialAd--activity:FBBannerActivity-type" + adType);
        // A fresh id on every onCreate, so a recreated activity starts a new session and a new
        // request.
        sessionId = UUID.randomUUID().toString();
        setContentView(adType == 1 ? R.layout.fb_banner_top_activity :
                       (adType == 2 ? R.layout.fb_banner_center_activity : R.layout.fb_banner_bottom_activity));
        initContainer();
        loadBannerAd(placementId);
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
