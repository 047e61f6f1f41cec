/*
 * Adapts the Mineto SDK's banner, interstitial and native ads to the library's AdAdapter contract.
 * loadAd records the flow and branches on flow.type: "banner" builds a BannerView, "fullscreen"
 * builds an InterstitialAd wrapped in a WrapInterstitialAd, and "native" builds a NativeAd whose
 * result becomes a MinetoNativeAdData; any other type only logs. Each SDK callback sends a
 * tracking event through DotAdEventsManager, named from the slot name plus a MINETO_* suffix, and
 * the load outcome goes to the innerLoadListener inherited from AdAdapter. A banner load needs
 * createBannerListener to run first, which loadAd does itself. The fields hold the state of the
 * latest load, so a second loadAd overwrites them.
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
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.MinetoNativeAdData;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.mineto.MinetoAdError;
import com.mineto.banner.BannerAdListener;
import com.mineto.banner.BannerView;
import com.mineto.interstitial.InterstitialAd;
import com.mineto.interstitial.InterstitialAdListener;
import com.mineto.nativead.NativeAd;
import com.mineto.nativead.NativeAdListener;

import java.util.UUID;

/**
 * One adapter instance serves a single AdNode. Its public fields are overwritten on each loadAd
 * call, so they reflect only the latest request.
 */
public class MinetoAdAdapter extends AdAdapter {


    /**
     * A random UUID is generated at the start of each native load and stamped into native events.
     * Banner events print this field too, so they carry the value left by the last native load, if
     * any.
     */
    public String sessionId;
    public OnCancelAdListener cancelListener;
    public AdNode adNode;
    public BannerView bannerView;
    public BannerAdListener bannerAdListener;
    /**
     * Both setOnAdClickListener and the interstitial wrapper's setOnClickListener write this
     * field, so whichever runs last wins. Only the banner click callback reads it.
     */
    public OnAdClickListener clickListener;
    /**
     * Set only after a native load fills. destroy and getNativeAdData both go through this field.
     */
    public MinetoNativeAdData nativeAdData;
    /**
     * Flow of the most recent loadAd. Callbacks read this field when they fire rather than the
     * flow parameter.
     */
    public Flow flow;
    public InterstitialAd interstitialAd;
    /**
     * Wrapper handed to innerLoadListener when an interstitial fills. Its getId() serves as the
     * session id in every interstitial event.
     */
    public WrapInterstitialAd wrapInterstitialAd;


    /**
     * adNode supplies the slot name and id for every event.
     */
    public MinetoAdAdapter(Context context, AdNode adNode) {
        super(context);
        this.adNode = adNode;
    }

    @Override
    public void show(ViewGroup container) {

    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public View getView() {
        MyLog.debug(MyLog.AD_TAG,"platform MINETOAdManger back data is null");
        // Returns the banner view from the last banner load. After a native or interstitial load
        // this is still the earlier banner, or null if no banner was ever loaded.
        return  bannerView;

    }

    @Override
    public Flow getFlow() {
        return flow;
    }

    @Override
    public void loadAd(int position, final Flow flow) {
        // Stored before branching because the banner and native callbacks read this.flow, not the
        // parameter.
        this.flow = flow;
        MyLog.log(MyLog.AD_TAG, "flow.type:" + flow.type + "----flow.key:" + flow.key);
        // Called for every flow type, but it builds a listener only when the type is "banner".
        createBannerListener(flow, position);
        if ("banner".equals(flow.type)) {
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_BANNER_REQUEST" + "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_BANNER_REQUEST", "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
            // A fresh BannerView per load, with the flow's key as its placement id; the listener
            // built above is attached after the load call.
            bannerView = new BannerView(context);
            bannerView.setPlacementId(flow.key);
            bannerView.loadAd();
            bannerView.setBannerAdListener(bannerAdListener);
        } else if ("fullscreen".equals(flow.type)) {
            // A new InterstitialAd per load, for the placement key of this flow.
            interstitialAd = new InterstitialAd(context, flow.key);
            // These callbacks read the wrapInterstitialAd field when each one runs, so their event
            // ids come from the wrapper assigned after this block.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed(MinetoAdError minetoAdError) {
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_INTERSTITIAL_FAIL" + "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_INTERSTITIAL_FAIL", "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
                    MyLog.log(MyLog.AD_TAG,"MINETO request error:" + minetoAdError.getErrorMessage());
                    // Message and detail both receive the same SDK error text, and slotId ties the
                    // failure to this node.
                    AdError error = new AdError();
                    error.slotId = adNode.slot_id;
                    error.message = minetoAdError.getErrorMessage();
                    error.detail = minetoAdError.getErrorMessage();
                    innerLoadListener.onAdFailed(error);
                }

                @Override
                public void onAdFilled(String s) {
                    MyLog.log(MyLog.AD_TAG,"MINETO request adLoaded:");
                    // Hands the wrapper, not this adapter, to the load listener, so the caller
                    // shows the interstitial through WrapInterstitialAd.
                    innerLoadListener.onInterstitialLoaded(wrapInterstitialAd);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_INTERSTITIAL_FILLED" + "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_INTERSTITIAL_FILLED", "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());

                }

                @Override
                public void adClicked() {
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_INTERSTITIAL_CLICK" + "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_INTERSTITIAL_CLICK", "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
                }

                @Override
                public void onAdDismissed() {

                }
            });
            interstitialAd.loadAd();
            // Anonymous subclass, so a click listener set on the wrapper is also stored in this
            // adapter's clickListener.
            wrapInterstitialAd = new WrapInterstitialAd(context, interstitialAd, adNode) {
                @Override
                public void setOnClickListener(OnAdClickListener adClickListener) {
                    super.setOnClickListener(adClickListener);
                    MinetoAdAdapter.this.clickListener = adClickListener;
                }
            };
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_INTERSTITIAL_REQUEST" + "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_INTERSTITIAL_REQUEST", "    Ad id:" + adNode.slot_id + " sessionID: " + wrapInterstitialAd.getId());
        } else if ("native".equals(flow.type)) {
            // New session id per native request, created before the listener is built so every
            // event of this load shares it.
            sessionId = UUID.randomUUID().toString();
            final NativeAd nativeAd = new NativeAd(context, flow.key);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    long cacheTime = AdConfigLoader.getInstance(context).getNativeAdCacheTime();
                    // A configured cache time of 0 is replaced by 45 * 60 * 1000 = 2,700,000 ms,
                    // which is 45 minutes.
                    if (cacheTime == 0) {
                        cacheTime = 45 * 60 * 1000L;
                    }

                    // Wraps the loaded SDK ad with the current flow, slot, session id, cache
                    // lifetime and the position passed to loadAd. This object is what destroy
                    // later releases.
                    nativeAdData = new MinetoNativeAdData(MinetoAdAdapter.this.flow, nativeAd, adNode, sessionId, 13, cacheTime, position);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_NATIVE_FILLED", "    Ad id:" + adNode.slot_id + "Ad title: " + " seesionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_NATIVE_FILLED" + "    Ad id:" + adNode.slot_id + "Ad title: " + " seesionID: " + sessionId);

                    // Native callbacks notify only when a load listener has been set; the event is
                    // sent either way.
                    if (innerLoadListener != null) {
                        MyLog.log(MyLog.AD_TAG, "MINETO  native adapter onLoad callback");
                        innerLoadListener.onAdLoaded(MinetoAdAdapter.this);
                    }
                }

                @Override
                public void onError(NativeAd nativeAd, MinetoAdError minetoAdError) {
                    // If the SDK passes no error object, the message stays empty so the event and
                    // the AdError can still be built.
                    String error = "";
                    if (minetoAdError != null) {
                        error = minetoAdError.getErrorMessage();
                    }
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_NATIVE_FAIL", "    Ad id:" + adNode.slot_id + "errorMessage:" + error + "  SesseionId:" + sessionId);
                    MyLog.log(MyLog.DOT_TAG, "" + adNode.slot_name + "_MINETO_NATIVE_FAIL" + "    Ad id:" + adNode.slot_id + "errorMessage:" + error + "  SesseionId:" + sessionId);
                    if (innerLoadListener != null) {
                        AdError adError = new AdError(adNode.slot_id, error);
                        innerLoadListener.onAdFailed(adError);
                    }
                }

                @Override
                public void onAdClicked(NativeAd nativeAd) {
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_NATIVE_CLICK", "    Ad id:" + adNode.slot_id + "Ad title: " + " seesionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_NATIVE_CLICK" + "    Ad id:" + adNode.slot_id + "Ad title: " + " seesionID: " + sessionId);

                }

                @Override
                public void onAdImpression(NativeAd nativeAd) {
                    // An impression is tracked as a NATIVE_SHOW event only; no listener is told
                    // about it.
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_NATIVE_SHOW", "    Ad id:" + adNode.slot_id + "Ad title: " + " seesionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_NATIVE_SHOW" + "    Ad id:" + adNode.slot_id + "Ad title: " + " seesionID: " + sessionId);
                }
            });
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_NATIVE_REQUEST", "    Ad id:" +adNode.slot_id + "  SesseionId: " + sessionId);
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_NATIVE_REQUEST" + "    Ad id:" + adNode.slot_id + "  SesseionId: " + sessionId);
            // The listener and the request event are set up before the load starts, so the request
            // event is sent before any result event of this session.
            nativeAd.loadAd();
        } else {
            // Unknown types only log. No listener is called, so the caller gets neither a load
            // callback nor a failure callback.
            MyLog.log(MyLog.AD_TAG,"no mineto_type");
        }

    }

    /**
     * Builds bannerAdListener only for banner flows; for any other type the field keeps its
     * earlier value.
     */
    public void createBannerListener(final Flow flow, final int index) {
        if ("banner".equals(flow.type)) {
            bannerAdListener = new BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    // The SDK's onAdLoaded is tracked as a BANNER_SHOW event, and no load listener
                    // is called here.
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_BANNER_SHOW" + "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_BANNER_SHOW", "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);

                }

                @Override
                public void onAdFailed(MinetoAdError minetoAdError) {
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_BANNER_FAIL", "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_BANNER_FAIL" + "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
                    // The failure is reported with the fixed message "NETWORK_FAILD", not the
                    // SDK's error text.
                    AdError adError = new AdError(adNode.slot_id, "NETWORK_FAILD");
                    innerLoadListener.onAdFailed(adError);
                }

                @Override
                public void onAdFilled(String s) {
                    MyLog.log(MyLog.AD_TAG, "MINETO_BANNER_AD request success ");
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_BANNER_FILLED" + "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_BANNER_FILLED", "    Ad id:" + adNode.slot_id + " sessionID: " + sessionId);
                    // A filled banner reaches the load listener through onAdShown, with this
                    // adapter as the ad, rather than through onAdLoaded.
                    innerLoadListener.onAdShown(MinetoAdAdapter.this);


                }

                @Override
                public void adClicked() {
                    // If a click listener is set, the current flow's key and platform go to it
                    // before the click is tracked.
                    if(clickListener != null){
                        clickListener.onAdClick(MinetoAdAdapter.this.flow.key,MinetoAdAdapter.this.flow.platform);
                    }

                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_MINETO_BANNER_CLICK" + "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_MINETO_BANNER_CLICK", "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                }
            };
        }

    }

    @Override
    public void setAdListener(OnAdInnerLoadListener listener) {
        super.setAdListener(listener);
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener listener) {

    }

    @Override
    public void setOnCancelAdListener(OnCancelAdListener listener) {
        cancelListener = listener;
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener listener) {
    }


    @Override
    public int getPriority() {
        // A fixed value that does not depend on the flow type or the slot.
        return 14;

    }

    @Override
    public void destroy() {

        // Releases only the native ad data, which exists once a native load has filled; the banner
        // and interstitial objects are left as they are.
        if (getNativeAdData() != null) {
            getNativeAdData().destroy();
        }
    }

    @Override
    public NativeAdData getNativeAdData() {
        return nativeAdData;
    }
}
