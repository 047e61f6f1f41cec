/*
 * Connects the Appnext SDK to the library's generic ad adapter. loadAd reads the flow's type and
 * placement key, builds a banner view, interstitial, native ad or rewarded video, and routes the
 * SDK callbacks to the inherited innerLoadListener. Banner, interstitial and native events are
 * also reported by name through DotAdEventsManager and MyLog, tagged with the slot name, slot id
 * and a per-request session id. The fields carry state between loadAd, the asynchronous SDK
 * callbacks and the accessors. prepareBanner must build the banner listener before the banner
 * branch attaches it, and destroy releases whichever native data or banner view exists.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdInnerLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnCancelAdListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapRewardedVideoAd;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.AppnextNativeAdData;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;

import java.util.UUID;

/**
 * appnext广告网络的实现
 */
public class AppnextAdAdapter extends AdAdapter {
    public BannerView bannerView;//appnext平台的banner广告view
    /**
     * Set only when a native ad fills, so it stays null after banner, interstitial or rewarded
     * loads; getNativeAdData and destroy read it.
     */
    public NativeAdData nativeAdData;
    public Interstitial interstitial;
    /**
     * Slot description given to the constructor; its slot_name prefixes every reported event name
     * and its slot_id goes into each event body and AdError.
     */
    public AdNode adNode;
    /**
     * Flow of the most recent loadAd call; getFlow returns it, and the banner click callback reads
     * its key and platform.
     */
    public Flow flow;
    /**
     * Wrapper handed to the listener when an interstitial fills; its getId() is the session id in
     * interstitial events, which never use the sessionId field.
     */
    public WrapInterstitialAd interstitialAd;
    /**
     * Rebuilt by prepareBanner on each banner load, then attached to the new BannerView.
     */
    public BannerListener bannerListener;
    /**
     * Only the banner and native branches assign it; callbacks read the field when they fire, not
     * when the request starts.
     */
    public String sessionId;//同一个广告请求的唯一标识，用于打点
    /**
     * Set by setOnAdClickListener or by the interstitial wrapper's setOnClickListener override;
     * only the banner click callback calls it.
     */
    public OnAdClickListener adClickListener;
    /**
     * Stored by setOnCancelAdListener; no code in this class calls it.
     */
    public OnCancelAdListener cancelAdListener;

    /**
     * Only stores the node; no SDK object is created until loadAd.
     */
    public AppnextAdAdapter(Context context, AdNode adNode) {
        super(context);
        this.adNode = adNode;
    }

    /**
     * Returns the view from the latest banner load, or null if no banner was loaded; the debug
     * line is logged on every call whatever the value.
     */
    @Override
    public View getView() {
        MyLog.debug(MyLog.TAG, "platform AppnextAdManger back data is null");
        return bannerView;
    }

    /**
     * Fixed value, the same for every ad type this adapter loads.
     */
    @Override
    public int getPriority() {
        return 11;
    }

    /**
     * Only delegates; the callbacks below use the inherited innerLoadListener field.
     */
    @Override
    public void setAdListener(OnAdInnerLoadListener listener) {
        super.setAdListener(listener);
    }

    /**
     * Dispatch uses literal.equals(flow.type), so a null type falls through to the last else; flow
     * itself must not be null because flow.type is read first. position is only used by the native
     * branch.
     */
    @Override
    public void loadAd(final int position, Flow flow) {
        this.flow = flow;
        MyLog.log(MyLog.TAG, "flow.type:" + flow.type + "----flow.key:" + flow.key);
        // Runs before the type checks so bannerListener is already fresh when the banner branch
        // attaches it; for any other type it does nothing.
        prepareBanner(flow, position);
        //加载banner类型广告
        if ("banner".equals(flow.type)) {
            // New UUID per banner request; a later load overwrites it, so late callbacks from an
            // older banner would report the newer id.
            sessionId = UUID.randomUUID().toString();
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_BANNER_REQUEST    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_BANNER_REQUEST", "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
            // A new BannerView is created on every banner load. The earlier view is destroyed.
            if (bannerView != null) {
                bannerView.destroy();
            }
            bannerView = new BannerView(context);
            bannerView.setPlacementId(flow.key);
            // Size is fixed for every banner flow; the flow does not choose it.
            bannerView.setBannerSize(BannerSize.MEDIUM_RECTANGLE);

            // banner请求：静音并自动播放
            bannerView.loadAd(new BannerAdRequest().setMute(true).setAutoPlay(true));

            // The listener is attached after loadAd has been called on the view.
            bannerView.setBannerListener(bannerListener);
            //加载全屏类型广告
        } else if ("fullscreen".equals(flow.type)) {
            // A new Interstitial per load, for the placement key of this flow.
            interstitial = new Interstitial(context, flow.key);
            // Fill hands the prepared wrapper to the listener; the bannerId argument is not used.
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId) {
                    MyLog.log(MyLog.TAG, "appnext request adLoaded:");
                    innerLoadListener.onInterstitialLoaded(interstitialAd);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_FILLED    Ad id:"
                            + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_INTERSTITIAL_FILLED"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                }
            });

            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_SHOW    Ad id:"
                            + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_INTERSTITIAL_SHOW"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                }
            });


            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_CLICK    Ad id:"
                            + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_INTERSTITIAL_CLICK"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                }
            });

            // Closing the interstitial triggers no listener call or event.
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                }
            });
            // The SDK's error string becomes both code and message of the AdError, e.g. "No Ads"
            // in both fields.
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_FAIL    Ad id:"
                            + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_INTERSTITIAL_FAIL"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + interstitialAd.getId());
                    MyLog.log(MyLog.TAG, "appnext request error:" + error);
                    AdError adError = new AdError();
                    adError.slotId = adNode.slot_id;
                    adError.code = error;
                    adError.message = error;
                    innerLoadListener.onAdFailed(adError);
                }
            });
            interstitial.loadAd();
            // Built after interstitial.loadAd(); callbacks read the interstitialAd field when they
            // run, not when they were registered. The anonymous subclass also copies any click
            // listener into adClickListener.
            interstitialAd = new WrapInterstitialAd(context, interstitial, adNode) {
                @Override
                public void setOnClickListener(OnAdClickListener l) {
                    super.setOnClickListener(l);
                    adClickListener = l;
                }
            };
            // The request event is logged after the load call, using the wrapper's id as session
            // id.
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_INTERSTITIAL_REQUEST    Ad id:"
                    + adNode.slot_id + " sessionID: " + interstitialAd.getId());
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_INTERSTITIAL_REQUEST"
                    , "    Ad id:" +adNode.slot_id + " sessionID: " + interstitialAd.getId());
            //加载原生类型广告
        } else if ("native".equals(flow.type)) {
            // The native and banner branches each assign a new sessionId per request.
            sessionId = UUID.randomUUID().toString();
            // A new NativeAd for the flow's placement key; only the listener below keeps the
            // result, through nativeAdData.
            NativeAd nativeAd = new NativeAd(context, flow.key);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    super.onAdLoaded(ad);

                    //采用毫秒缓存时间，未配置时默认45分钟
                    long cacheTime = AdConfigLoader.getInstance(context).getCacheTime();
                    // Zero counts as unset: 45 * 60 * 1000 = 2,700,000 ms. Any other configured
                    // value, negative included, is used as is.
                    if (cacheTime == 0) {
                        cacheTime = 45 * 60 * 1000L;
                    }
                    // The position handed to loadAd is passed through to the native data
                    // unchanged.
                    nativeAdData = new AppnextNativeAdData(getFlow(), ad, adNode, sessionId
                            , 12, cacheTime, position);
                    // The filled event is sent before the listener is told, and its "Ad title"
                    // label carries no value.
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_NATIVE_FILLED"
                            , "    Ad id:" + adNode.slot_id + "Ad title: "
                                    + " seesionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_FILLED    Ad id:"
                            + adNode.slot_id + "Ad title: "
                            + " seesionID: " + sessionId);
                    // The native branch checks for a null listener; the banner, interstitial and
                    // rewarded callbacks call innerLoadListener without a check.
                    if (innerLoadListener != null) {
                        MyLog.log(MyLog.TAG, "appnext  native adapter onLoad callback");
                        innerLoadListener.onAdLoaded(AppnextAdAdapter.this);
                    }
                }

                @Override
                public void adImpression(NativeAd ad) {
                    super.adImpression(ad);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_NATIVE_SHOW"
                            , "    Ad id:" + adNode.slot_id + "Ad title: "
                                    + " seesionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_SHOW    Ad id:"
                            + adNode.slot_id + "Ad title: "
                            + " seesionID: " + sessionId);
                }

                @Override
                public void onAdClicked(NativeAd ad) {
                    super.onAdClicked(ad);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_NATIVE_CLICK"
                            , "    Ad id:" + adNode.slot_id + "Ad title: "
                                    + " seesionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_CLICK    Ad id:"
                            + adNode.slot_id + "Ad title: "
                            + " seesionID: " + sessionId);
                }

                @Override
                public void onError(NativeAd ad, AppnextError error) {
                    super.onError(ad, error);
                    // Stays empty when the SDK passes a null error, so the event and AdError then
                    // carry an empty message.
                    String errorMsg = "";
                    if (error != null) {
                        errorMsg = error.getErrorMessage();
                    }
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_NATIVE_FAIL"
                            , "    Ad id:" + adNode.slot_id + "errorMessage:" + errorMsg
                                    + "  SesseionId:" + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_FAIL    Ad id:"
                            + adNode.slot_id + "errorMessage:" + errorMsg
                            + "  SesseionId:" + sessionId);



                    // Failure reaches the listener only if one is set; nativeAdData keeps whatever
                    // an earlier fill stored.
                    if (innerLoadListener != null) {
                        AdError adError = new AdError(adNode.slot_id,errorMsg);
                        innerLoadListener.onAdFailed(adError);
                    }
                }
            });

            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_NATIVE_REQUEST"
                    , "    Ad id:" + adNode.slot_id + "  SesseionId: " + sessionId);
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_NATIVE_REQUEST    Ad id:"
                    + adNode.slot_id + "  SesseionId: " + sessionId);
            // Empty postback and categories, all caching and creative types, short high-quality
            // video; the request is sent after the request event.
            nativeAd.loadAd(new NativeAdRequest().setPostback("").setCategories("")
                    .setCachingPolicy(NativeAdRequest.CachingPolicy.ALL)
                    .setCreativeType(NativeAdRequest.CreativeType.ALL)
                    .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                    .setVideoQuality(NativeAdRequest.VideoQuality.HIGH));
            //加载激励视频广告
        }else if("rewardedvideo".equals(flow.type)){
            // final so the load callback can wrap this same instance. Its callbacks reach the
            // listener under other names: click calls onAdStarted, open calls onAdCompleted, video
            // end calls onAdClosed, close calls onAdTimeout. No events go to DotAdEventsManager.
            final RewardedVideo video = new RewardedVideo(context, flow.key);
            video.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    MyLog.log(MyLog.TAG,"appnext_adClicked");
                    innerLoadListener.onAdStarted();
                }
            });
            // Each fill makes a new WrapRewardedVideoAd around the same video object.
            video.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId) {
                    MyLog.log(MyLog.TAG,"appnext_adLoaded");
                    WrapRewardedVideoAd wrapRewardedVideoAd = new WrapRewardedVideoAd(context, video, adNode);

                    innerLoadListener.onRewardedVideoLoaded(wrapRewardedVideoAd);
                }
            });
            video.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    MyLog.log(MyLog.TAG,"appnext_adError:"+error);
                    // Maps the SDK message to a progress code: "No Ads" gives 3, "Connection
                    // Error" gives 2, any other string gives 1. A switch on a null String throws
                    // NullPointerException.
                    switch (error){
                        case "No Ads":
                            innerLoadListener.onProgress(3);
                            break;
                        case "Connection Error":
                            innerLoadListener.onProgress(2);
                            break;
                            default:
                                innerLoadListener.onProgress(1);
                                break;
                    }
                }
            });

            video.setOnVideoEndedCallback(new OnVideoEnded() {
                @Override
                public void videoEnded() {
                    MyLog.log(MyLog.TAG,"appnext_videoEnded");
                    innerLoadListener.onAdClosed();
                }
            });


            video.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    MyLog.log(MyLog.TAG,"appnext_onAdClosed");
                    innerLoadListener.onAdTimeout();
                }
            });

            video.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    MyLog.log(MyLog.TAG,"appnext_adOpened");
                    innerLoadListener.onAdCompleted();
                }
            });
            // Nothing keeps the video in a field; only the callbacks above hold it.
            video.loadAd();
        }else {
            // An unknown type only logs; the listener gets no success or failure, so the caller
            // waits with no result.
            MyLog.log(MyLog.TAG,"no appnext_type");
        }
    }

    /**
     * No-op; banners are shown through getView and interstitial or rewarded ads through their
     * wrappers.
     */
    @Override
    public void show(ViewGroup container) {
    }

    /**
     * 为banner广告注册ADListener 等信息
     */
    public void prepareBanner(final Flow adFlow, final int position) {
        // banner类型广告
        if ("banner".equals(adFlow.type)) {
            // A new listener each banner load. adFlow and position are not read inside it, and its
            // callbacks read sessionId and flow at fire time.
            bannerListener = new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_BANNER_FAIL"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_BANNER_FAIL    Ad id:"
                            + adNode.slot_id + " sessionID: " + sessionId);

                    MyLog.log(MyLog.TAG, "APPNEXT_BANNER_AD request failed:" + (appnextError != null ? appnextError.getErrorMessage() : ""));
                    // The AdError code text is always "NETWORK_FAILD", whatever the SDK error was;
                    // the SDK message only goes to the log.
                    AdError adError = new AdError(adNode.slot_id, "NETWORK_FAILD");
                    innerLoadListener.onAdFailed(adError);
                }

                @Override
                public void adImpression() {
                    super.adImpression();
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_BANNER_SHOW    Ad id:"
                            + adNode.slot_id + " sessionID:" + sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_BANNER_SHOW"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
                }

                @Override
                public void onAdLoaded(String bannerID) {
                    super.onAdLoaded(bannerID);
                    MyLog.log(MyLog.TAG, "APPNEXT_BANNER_AD request success ");
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_BANNER_FILLED    Ad id:"
                            + adNode.slot_id + " sessionID:" + sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_BANNER_FILLED"
                            , "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);

                    // For banners the fill is reported through onAdShown with this adapter, not
                    // onAdLoaded.
                    innerLoadListener.onAdShown(AppnextAdAdapter.this);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (adClickListener != null) {
                        // This reads the flow field from the latest loadAd call, not the adFlow
                        // parameter of prepareBanner. It stays silent when no click listener is
                        // set.
                        adClickListener.onAdClick(flow.key, flow.platform);
                    }
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_APPNEXT_BANNER_CLICK    Ad id:"
                            + adNode.slot_id + " sessionID:" + sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_APPNEXT_BANNER_CLICK"
                            , "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                }
            };
        }
    }


    /**
     * Null until the first loadAd call.
     */
    @Override
    public Flow getFlow() {
        return this.flow;
    }

    /**
     * Only the banner click callback reads this listener; native and rewarded clicks do not call
     * it.
     */
    @Override
    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    /**
     * Kept only in the field.
     */
    @Override
    public void setOnCancelAdListener(OnCancelAdListener cancelAdListener) {
        this.cancelAdListener = cancelAdListener;
    }

    /**
     * Ignored; the listener is dropped.
     */
    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener clickListener) {
        //appnext没有隐私按钮
    }

    /**
     * Ignored; the listener is dropped.
     */
    @Override
    public void setOnAdTouchListener(View.OnTouchListener onTouchListener) {
        //appnext没有控制广告触摸的方法
    }

    /**
     * Releases the native ad data after a native fill, and the banner view after a banner load.
     */
    @Override
    public void destroy() {
        // Goes through the getter, so a subclass overriding getNativeAdData changes what gets
        // released.
        if (this.getNativeAdData() != null) {
            this.getNativeAdData().destroy();
        }
        // The bannerView field keeps its reference after destroy.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public NativeAdData getNativeAdData() {
        return nativeAdData;
    }

    /**
     * Always null for this adapter, whatever the ad type.
     */
    @Override
    public String getAdId() {
        return null;
    }
}
