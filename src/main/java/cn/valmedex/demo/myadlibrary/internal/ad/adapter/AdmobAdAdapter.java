/*
 * Adapts the Google Mobile Ads SDK to the library's AdAdapter contract for three flow types:
 * fullscreen interstitials, banners and rewarded videos. loadAd picks a branch from flow.type,
 * builds a fresh SDK listener through initAdListener, then creates and loads the matching SDK
 * object. SDK callbacks are forwarded to the inherited innerLoadListener and to the click and
 * cancel listeners held in fields. Alongside this, request, fill, show, click and fail events are
 * logged and sent through DotAdEventsManager, each tagged with a session id. loadAd must run
 * before getView, getFlow or destroy give useful results, since they read the flow it stores.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnCancelAdListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapRewardedVideoAd;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds state for one slot (adNode). Each loadAd call overwrites flow, adListener and the current
 * SDK object, so one instance tracks only its latest load.
 */
public class AdmobAdAdapter extends AdAdapter {
    private Flow flow;
    private AdNode adNode;
    private InterstitialAd interstitialAd;
    private WrapInterstitialAd wrapInterstitialAd;
    private AdView adView;
    private AdListener adListener;
    private OnAdClickListener adClickListener;
    private OnCancelAdListener cancelAdListener;
    /**
     * Random id for the current banner request, attached to every banner event. Interstitial
     * events use wrapInterstitialAd.getId() instead.
     */
    private String sessionId;
    /**
     * Banner session ids that have already reported a fill or a failure. An id present here
     * suppresses repeat FILLED, SHOW and FAIL events for the same request, while the inner
     * listener is still notified each time.
     */
    private Map<String,String> sessionIdMap = new HashMap<>();

    public AdmobAdAdapter(Context context,AdNode adNode) {
        super(context);
        this.adNode = adNode;
    }

    @Override
    public void loadAd(int position, Flow flow) {
        MyLog.info(MyLog.TAG,"new AdmobAdAdapter loadAd    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name);
        this.flow = flow;
        // initAdListener runs before any SDK object is built, so the listener set below captures
        // this flow. A listener from an earlier load stays attached to the earlier SDK object.
        initAdListener(flow);
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        // flow.type chooses the branch. A type other than fullscreen, banner or rewardedvideo
        // loads nothing, though flow and adListener are still replaced.
        if (flow.type.equals("fullscreen")) {
            // The interstitial and the AdView are created anew on every load: the SDK takes a unit
            // id (and a banner size) only once per object.
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(flow.key);
            interstitialAd.setAdListener(adListener);
            interstitialAd.loadAd(adRequest);
            // The anonymous subclass copies any click listener set on the wrapper into
            // adClickListener, which onAdClicked reads. This way clicks on the interstitial reach
            // whoever registered on the wrapper.
            wrapInterstitialAd = new WrapInterstitialAd(context,interstitialAd,adNode){
                @Override
                public void setOnClickListener(OnAdClickListener onAdClickListener) {
                    super.setOnClickListener(onAdClickListener);
                    adClickListener = onAdClickListener;
                }
            };
            // The wrapper's getId() serves as the interstitial session id in the request, fill,
            // click, show and fail events.
            MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_INTERSTITIAL_REQUEST"+"    Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name+"_ADMOB_INTERSTITIAL_REQUEST","    Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
        }else if(flow.type.equals("banner")){
            // The previous banner view is destroyed before its replacement is made.
            if (adView != null){
                adView.destroy();
            }
            adView = new AdView(context);
            // A width of 0 means no custom size, so AdSize.SMART_BANNER is used. Otherwise
            // adNode.width and adNode.height give the size.
            if (adNode.width == 0){
                adView.setAdSize(AdSize.SMART_BANNER);
            }else {
                adView.setAdSize(new AdSize(adNode.width,adNode.height));
            }
            // Each banner request gets a new UUID. The lookup and removal below clear any mark
            // already stored for that id, so its first fill or failure is reported.
            sessionId = UUID.randomUUID().toString();
            if (sessionIdMap.get(sessionId) != null){
                sessionIdMap.remove(sessionId);
            }
            MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_BANNER_REQUEST"+"    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name+"_ADMOB_BANNER_REQUEST","    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
            adView.setAdUnitId(flow.key);
            adView.setAdListener(adListener);
            adView.loadAd(adRequest);
        }else if (flow.type.equals("rewardedvideo")){
                // MobileAds returns a shared rewarded video instance, so each load replaces its
                // listener with one bound to this adapter and this adNode.
                RewardedVideoAd rewardedVideoAd= MobileAds.getRewardedVideoAdInstance(context);
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoAdLoaded");
                        // The inner listener receives the wrapper only in this callback. loadAd
                        // itself returns nothing for rewarded videos.
                        WrapRewardedVideoAd wrapRewardedVideoAd = new WrapRewardedVideoAd(context,rewardedVideoAd,adNode);
                        AdmobAdAdapter.this.innerLoadListener.onRewardedVideoLoaded(wrapRewardedVideoAd);
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoAdLeftApplication");
                        // Leaving the app is reported the same way as closing the video, so the
                        // inner listener gets onAdClosed in both cases.
                        AdmobAdAdapter.this.innerLoadListener.onAdClosed();
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoAdClosed");
                        AdmobAdAdapter.this.innerLoadListener.onAdClosed();
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        MyLog.debug(MyLog.TAG,"admob_onRewarded");
                        AdmobAdAdapter.this.innerLoadListener.onReward(rewardItem);
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoAdOpened");
                        AdmobAdAdapter.this.innerLoadListener.onAdOpened();
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoStarted");
                        AdmobAdAdapter.this.innerLoadListener.onAdStarted();
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoCompleted");
                        AdmobAdAdapter.this.innerLoadListener.onAdCompleted();
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        MyLog.debug(MyLog.TAG,"admob_onRewardedVideoAdFailedToLoad:"+errorCode);
                        // Only this rewarded callback checks for a missing inner listener, and it
                        // returns silently in that case.
                        if (innerLoadListener == null){
                            return;
                        }
                        AdError adError = new AdError();
                        adError.slotId = adNode.slot_id;
                        // Maps the SDK error code to the library's string codes; for example,
                        // ERROR_CODE_NO_FILL becomes "NO_FILL". A code not listed here leaves
                        // adError.code as AdError sets it.
                        switch (errorCode){
                            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                                adError.code = "INVALID_REQUEST";
                                break;
                            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                                adError.code = "NETWORK_FAILD";
                                break;
                            case AdRequest.ERROR_CODE_NO_FILL:
                                adError.code = "NO_FILL";
                                break;
                            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                                adError.code = "OTHER";
                                break;
                        }
                        AdmobAdAdapter.this.innerLoadListener.onAdFailed(adError);
                    }
                });
                // The unit id is passed with the load call here, whereas the other two types set
                // it on the SDK object before loading.
                rewardedVideoAd.loadAd(flow.key, new AdRequest.Builder().build());
        }
    }

    @Override
    public View getView() {
        MyLog.warn(MyLog.TAG,"platform AdmobAdManger banner back data is null");
        // Only a banner has a view to return. flow must already be set by loadAd, otherwise
        // reading flow.type throws a NullPointerException.
        if ("banner".equals(flow.type)){
            return adView;
        }
        return null;
    }

    @Override
    public void show(ViewGroup viewGroup) {
    }

    /**
     * Builds one AdListener that serves both the interstitial and banner objects. It branches on
     * the captured flow's type and on which SDK object exists to choose event names.
     */
    public void initAdListener(final Flow flow){
        adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                HashMap params = new HashMap<>();
                // For a banner, the FAIL event is sent once per session: the first failure under
                // sessionId sends it, then the id is marked in sessionIdMap, so later failures
                // under the same id only reach the inner listener.
                if (wrapInterstitialAd != null && flow.type.equals("fullscreen")){
                    params.put("ADMOB_INTERSTITIAL_FAIL",String.valueOf(errorCode));
                    DotAdEventsManager.getInstance(context).sendEventWithParams(adNode.slot_name+"_ADMOB_INTERSTITIAL_FAIL","","    Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId(),null,params);
                    MyLog.info(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_INTERSTITIAL_FAIL"+"    Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
                }else if (flow.type.equals("banner") && adView !=null){
                    params.put("ADMOB_BANNER_FAIL",String.valueOf(errorCode));
                    if (sessionIdMap.get(sessionId) == null){
                        DotAdEventsManager.getInstance(context).sendEventWithParams(adNode.slot_name+"_ADMOB_BANNER_FAIL","","    Ad id:"+adNode.slot_id+" sessionID:"+sessionId,null,params);
                        MyLog.info(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_BANNER_FAIL"+"    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                    }
                    sessionIdMap.put(sessionId,sessionId);
                }

                // Every failure is passed to the inner listener after the event logging, unless no
                // inner listener is set.
                if (innerLoadListener == null){
                    return;
                }
                AdError adError = new AdError();
                adError.slotId = adNode.slot_id;
                switch (errorCode){
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        adError.code = "NETWORK_FAILD";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        adError.code = "INVALID_REQUEST";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        adError.code = "NO_FILL";
                        break;
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        adError.code = "OTHER";
                        break;
                }
                AdmobAdAdapter.this.innerLoadListener.onAdFailed(adError);
            }
            @Override
            public void onAdLeftApplication() {//正常点击事件
                // Both leaving the application and closing notify cancelAdListener. Only this
                // callback also sends the CLICK event.
                if (cancelAdListener != null){
                    cancelAdListener.onCancelAd();
                    MyLog.info(MyLog.TAG,"addAd------onAdLeftApplication    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name);
                }
                if (wrapInterstitialAd != null && flow.type.equals("fullscreen")){
                    MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_INTERSTITIAL_CLICK"+"  Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
                    DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name+"_ADMOB_INTERSTITIAL_CLICK","  Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
                }else if (flow.type.equals("banner") && adView != null){
                    MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_BANNER_CLICK"+"    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name+"_ADMOB_BANNER_CLICK","    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                }
            }

            @Override
            public void onAdClosed() {
                if (cancelAdListener != null){
                    cancelAdListener.onCancelAd();
                    MyLog.info(MyLog.TAG,"addAd------onAdClosed    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // For an interstitial, a fill is passed on as onInterstitialLoaded with the
                // wrapper built in loadAd.
                if (flow.type.equals("fullscreen")){//填充结果
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name+"_ADMOB_INTERSTITIAL_FILLED","    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name+" sessionID:"+wrapInterstitialAd.getId());
                    MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_INTERSTITIAL_FILLED"+"    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name+" sessionID:"+wrapInterstitialAd.getId());
                    AdmobAdAdapter.this.innerLoadListener.onInterstitialLoaded(wrapInterstitialAd);
                }else if (flow.type.equals("banner")){
                    // Example for banner session S: the first onAdLoaded finds S unmarked, sends
                    // FILLED, notifies the inner listener, sends SHOW, then marks S. A second
                    // onAdLoaded under S only notifies the inner listener.
                    if (sessionIdMap.get(sessionId) == null){
                        DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name+"_ADMOB_BANNER_FILLED","    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                        MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_BANNER_FILLED"+"    Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                    }
                    AdmobAdAdapter.this.innerLoadListener.onAdLoaded(AdmobAdAdapter.this);

                    if (sessionIdMap.get(sessionId) == null){
                        DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name+"_ADMOB_BANNER_SHOW","  Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                        MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_ADMOB_BANNER_SHOW"+"  Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                    }
                    sessionIdMap.put(sessionId,sessionId);
                }
            }

            @Override
            public void onAdOpened() {
                // For a banner, opening counts as the click and goes to adClickListener with the
                // flow's key and platform. Interstitial clicks come through onAdClicked instead.
                if (flow.type.equals("banner")){
                    if (adClickListener != null) {
                        MyLog.info(MyLog.TAG,"addAd------onAdOpened    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name);
                        adClickListener.onAdClick(AdmobAdAdapter.this.flow.key,AdmobAdAdapter.this.flow.platform);
                    }
                }
                // The SHOW events below are sent only while this adapter has created no AdView.
                // Once any banner load has run, adView stays non-null and this returns early.
                if (adView != null){
                    return;
                }
                if (wrapInterstitialAd != null && flow.type.equals("fullscreen")){
                    DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name+"_ADMOB_INTERSTITIAL_SHOW","  Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
                    MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_"+"ADMOB_INTERSTITIAL_SHOW"+"  Ad id:"+adNode.slot_id+" sessionID:"+wrapInterstitialAd.getId());
                }else if (flow.type.equals("banner")){
                    DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name+"_"+"ADMOB_BANNER_SHOW","  Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                    MyLog.debug(MyLog.DOT_TAG,adNode.slot_name+"_"+"ADMOB_BANNER_SHOW"+"  Ad id:"+adNode.slot_id+" sessionID:"+sessionId);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Only interstitial clicks are forwarded here, since banner clicks are reported
                // from onAdOpened.
                if (flow.type.equals("fullscreen")){
                    if (adClickListener != null){
                        MyLog.info(MyLog.TAG,"addAd------onAdClicked    Ad id:"+adNode.slot_id+" Ad name:"+adNode.slot_name);
                        adClickListener.onAdClick(flow.key,flow.platform);
                    }
                }
            }
        };
    }

    @Override
    public Flow getFlow() {
        return flow;
    }

    @Override
    public NativeAdData getNativeAdData() {
        return null;
    }

    @Override
    public int getPriority() {
        // Fixed priority of 1 for every AdMob adapter; how it ranks against others is decided by
        // the callers of getPriority.
        return 1;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public void destroy() {
        Flow flow = getFlow();
        // An adapter that was never loaded has no flow and nothing to release.
        if (flow == null) {
            return;
        }
        // Only the banner AdView is destroyed here. Interstitial and rewarded objects are left as
        // they are.
        if ("banner".equals(flow.type)) {
            adView.destroy();
        }
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener onAdClickListener) {
        // This and the interstitial wrapper's override write the same field, so whichever listener
        // was set last receives clicks.
        adClickListener = onAdClickListener;
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener onPrivacyIconClickListener) {

    }

    @Override
    public void setOnCancelAdListener(OnCancelAdListener onCancelAdListener) {
        // Called back from onAdLeftApplication and onAdClosed of the interstitial or banner
        // listener. Rewarded videos report closing through innerLoadListener instead.
        cancelAdListener = onCancelAdListener;
    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener onAdTouchListener) {
        // Applies only to the current AdView. A later banner load creates a new AdView without
        // this listener, so it must be set again after each banner loadAd. Before any banner load
        // it does nothing.
        if (adView != null)
            adView.setOnTouchListener(onAdTouchListener);
    }
}
