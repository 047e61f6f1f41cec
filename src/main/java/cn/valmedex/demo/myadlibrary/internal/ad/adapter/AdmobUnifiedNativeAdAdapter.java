/*
 * Loads one Google Mobile Ads unified native ad for an ad slot and reports the outcome to the
 * inherited innerLoadListener. The constructor builds one AdListener up front. loadAd then wires
 * that listener and a unified-native loaded callback into a fresh AdLoader and fires the request.
 * A successful load lands in onNativeAdLoaded, which wraps the ad in an AdmobUnifiedNativeAdData,
 * raises adState and reports success. The AdListener turns failures into load errors and clicks
 * and closes into cancel callbacks and tracking events, all tagged with the sessionId set by the
 * latest loadAd.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnCancelAdListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.AdmobUnifiedNativeAdData;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdmobUnifiedNativeAdAdapter extends AdAdapter {

    /**
     * Load state: 1 from construction and 3 once onNativeAdLoaded has wrapped an ad. getPriority
     * returns it directly, so an unloaded adapter reports 1 and a loaded one 3.
     */
    public int adState;
    /**
     * Set only by onNativeAdLoaded in this class and null until a non-null ad arrives; the click
     * and destroy paths check it for null first.
     */
    public NativeAdData nativeAdData;
    /**
     * Set by each loadAd call; onAdOpened reads its key and platform when it forwards a click.
     */
    public Flow flow;
    public AdNode adNode;
    /**
     * Regenerated on every loadAd, so events from the shared AdListener carry the id of the most
     * recent request.
     */
    public String sessionId;

    public AdListener adListener;
    /**
     * Notified from both onAdLeftApplication and onAdClosed.
     */
    public OnCancelAdListener mOnCancelAdListener;


    public AdmobUnifiedNativeAdAdapter(Context context, AdNode adNode) {
        super(context);
        this.context = context;
        adState = 1;
        this.adNode = adNode;
        // The listener must exist before loadAd, which passes this field to the builder; building
        // it here gives every request from this adapter the same listener instance.
        initAdListener(adNode);
    }

    @Override
    public View getView() {
        // Rendering goes through the NativeAdData returned by getNativeAdData, so this adapter
        // supplies no view of its own.
        MyLog.error(MyLog.TAG, "platform AdmobAdManger back data is null");
        return null;
    }

    @Override
    public void loadAd(final int position, Flow flow) {
        MyLog.info(MyLog.TAG, "advanced admob adapter loadAd" + "        " + "Ad id " + adNode.slot_id + " Ad name:" + adNode.slot_name);
        this.flow = flow;
        // flow.key serves as the ad unit id for the loader, so flow must be non-null and carry a
        // key before this call.
        AdLoader.Builder builder = new AdLoader.Builder(context, this.flow.key);

        //先注册监听器，然后再构建
        int admobType = this.flow.admob_type; //广告类型
        MyLog.debug(MyLog.TAG, "advanced admob ad start load ContentAD and AppAd   " + "Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);
        // The SDK delivers the ad to this callback, which passes on the position captured from
        // this loadAd call so the wrapped data records where it was requested.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                onNativeAdLoaded(unifiedNativeAd, adNode, position);
            }
        });
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        // Asks the SDK to return image asset URLs rather than loading the images itself.
        adOptionsBuilder.setReturnUrlsForImageAssets(true);
        // A new id for each request; it is set before the request event and read by every later
        // event for this load.
        sessionId = UUID.randomUUID().toString();
        MyLog.debug(MyLog.EVENT_TAG, adNode.slot_name + "_ADMOB_NATIVE_REQUEST" + "    " +"Ad id:" + adNode.slot_id + "  " +"SesseionId:" + sessionId);
        DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_ADMOB_NATIVE_REQUEST", "    " +"Ad id:" + adNode.slot_id + "  " +"SesseionId:" + sessionId);
        // Load failures, clicks and closes go to the listener built in the constructor, while the
        // ad itself arrives through the unified-native callback registered above.
        builder.withAdListener(adListener);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        AdLoader adLoader = builder.build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        adLoader.loadAd(adRequestBuilder.build());

    }
    @Override
    public void show(ViewGroup mainContent) {

    }
    public final void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd, AdNode currentAdNode, int position){
        // A null ad ends here without calling innerLoadListener, so neither success nor failure is
        // reported and adState stays unchanged.
        if (unifiedNativeAd == null) {
            return;
        }
        long adTimeout = AdConfigLoader.getInstance(context).getContentAdTimeout();
        // A configured timeout of 0 falls back to the fixed default: for example, 0 becomes
        // 2700000, while 600000 is used unchanged.
        if (adTimeout == 0)
            adTimeout = 2700000L;
        this.nativeAdData = new AdmobUnifiedNativeAdData(flow, unifiedNativeAd, adNode, sessionId, 3, adTimeout, position);
        unifiedNativeAd.getVideoController().hasVideoContent();
        // Raised before innerLoadListener is called, so a priority check made from the listener
        // already sees the loaded state.
        adState = 3;
        MyLog.debug(MyLog.TAG,"设置内容广告超时时间：" + this.nativeAdData.timeout);
        DotAdEventsManager.getInstance(context).sendEvent(currentAdNode.slot_name+"_", "    "+ "Ad id:" + currentAdNode.slot_id + "Ad title:" + nativeAdData.getTitle() + "  seesionID" + sessionId);
        MyLog.debug(MyLog.TAG, "admob native " + this.nativeAdData.getOrigin() + "ad adapter onLoad call back");
        // The adapter itself is passed, letting the listener pull the wrapped data through
        // getNativeAdData.
        innerLoadListener.onAdLoaded(this);
    }

    /**
     * Captures finalAdNode for error reports and click details, while other callbacks read the
     * adNode field; both hold the node given to the constructor.
     */
    public final void initAdListener(final AdNode finalAdNode) {
        this.adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Map<String, String> params = new HashMap();
                params.put("ADMOB_NATIVE_FAIL", String.valueOf(errorCode));
                // Without a load listener the failure is neither reported nor logged, but
                // params has already been built.
                if (innerLoadListener == null){
                    return;
                }
                AdError adError = new AdError();
                adError.slotId = finalAdNode.slot_id;
                // Only four SDK codes get an errorType here. Any other code leaves errorType as
                // AdError constructs it, though the raw code still appears in the logged text and
                // params.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        adError.errorType = "OTHER";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        adError.errorType = "INVALID_REQUEST";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        adError.errorType = "NETWORK_FAILD";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        adError.errorType = "NO_FILL";
                        break;
                }
                innerLoadListener.onAdFailed(adError);
                MyLog.debug(MyLog.EVENT_TAG, finalAdNode.slot_name + "_ADMOB_NATIVE_FAIL" + "    " +"Ad id:" + finalAdNode.slot_id  + "errorCode:" + errorCode + " errorType:" + adError.errorType + "  " +"SesseionId:" + sessionId);
                DotAdEventsManager.getInstance(context).sendEventWithParams(finalAdNode.slot_name + "_ADMOB_NATIVE_FAIL", "", "    " +"Ad id:" + finalAdNode.slot_id  + "errorCode:" + errorCode + " errorType:" + adError.errorType + "  " +"SesseionId:" + sessionId, null, params);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (mOnCancelAdListener != null) {
                    mOnCancelAdListener.onCancelAd();
                    MyLog.info(MyLog.TAG, "AdmobAdvancedAD ----onAdClosed");
                }
                MyLog.debug(MyLog.EVENT_TAG, adNode.slot_name + "_ADMOB_NATIVE_CLICK" + "  " +"Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name + "_ADMOB_NATIVE_CLICK","  " +"Ad id:" + adNode.slot_id + " sessionID:" + sessionId);

            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mOnCancelAdListener != null) {
                    mOnCancelAdListener.onCancelAd();
                    MyLog.info(MyLog.TAG, "AdmobAdvancedAD ----onAdClosed");
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyLog.info(MyLog.TAG, "new AdmobNativeAdAdapter onAdLoaded");
                MyLog.debug(MyLog.EVENT_TAG, adNode.slot_name + "_ADMOB_NATIVE_FILLED" + "  " +"Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name + "_ADMOB_NATIVE_FILLED","  " +"Ad id:" + adNode.slot_id + " sessionID:" + sessionId);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                MyLog.info(MyLog.TAG, "AdmobAdvancedAD------onAdCLICKED");

                if (AdmobUnifiedNativeAdAdapter.this.nativeAdData != null) {
                    MyLog.debug("aalistener", "onAdOpened nativeAdData != null");
                    if (nativeAdData.onAdClickListener != null) {
                        nativeAdData.onAdClickListener.onAdClick(flow.key, flow.platform);
                    }
                    if (AdmobUnifiedNativeAdAdapter.this.nativeAdData != null) {
                        if (nativeAdData.getTitle() != null) {
                            nativeAdData.getTitle();
                        }
                        if (nativeAdData.getDescription() != null) {
                            nativeAdData.getDescription();
                        }
                    }
                    // Without a node the click-time recording below is skipped, although the click
                    // listener has already been called.
                    if (finalAdNode == null) return;
                    if (AdmobUnifiedNativeAdAdapter.this.nativeAdData.getOrigin() == 4) {
                        AdAgent.getInstance().saveClickTime(context);
                        if (nativeAdData != null) {
                            // onNativeAdLoaded, the only place this class assigns the field,
                            // stores an AdmobUnifiedNativeAdData, which is what this cast expects.
                            AdmobUnifiedNativeAdData admobNativeAdData = (AdmobUnifiedNativeAdData) nativeAdData;
                            // the collected click parameters are not sent anywhere
                            Map map = new HashMap<>();
                            map.put("subtitle", admobNativeAdData.getDescription());
                            map.put("cta", admobNativeAdData.getCallToAction());
                            map.put("headline", admobNativeAdData.getTitle());
                            map.put("coverurl", admobNativeAdData.getImageUrl());
                            map.put("iconurl", admobNativeAdData.getIconUrl());
                            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                            map.put("slotID", finalAdNode.slot_id);
                        } else {
                            MyLog.debug(MyLog.TAG, "admob content nativeAdData.getAdObject() == null") ;
                        }
                    } else if ( AdmobUnifiedNativeAdAdapter.this. nativeAdData.getOrigin() == 3) {
                        AdAgent.getInstance().saveClickTime(context);
                        if ( AdmobUnifiedNativeAdAdapter.this.nativeAdData.getAd() instanceof NativeAppInstallAd) {
                            ((NativeAppInstallAd)  AdmobUnifiedNativeAdAdapter.this.nativeAdData.getAd()).getVideoController().hasVideoContent();
                        }
                        if (nativeAdData != null) {
                            AdmobUnifiedNativeAdData admobNativeAdData = (AdmobUnifiedNativeAdData) nativeAdData;
                            Map map = new HashMap();
                            map.put("store", admobNativeAdData.getStore());
                            map.put("subtitle", admobNativeAdData.getDescription());
                            map.put("cta", admobNativeAdData.getCallToAction());
                            map.put("headline", admobNativeAdData.getTitle());
                            map.put("coverurl", admobNativeAdData.getImageUrl());
                            map.put("iconurl", admobNativeAdData.getIconUrl());
                            map.put("price", admobNativeAdData.getPrice());
                            map.put("slotID", finalAdNode.slot_id);
                            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                        } else {
                            MyLog.debug(MyLog.TAG, "admob app nativeAdData.getAdObject() == null") ;
                        }
                    }

                } else {
                    MyLog.debug("aalistener", "onAdOpened nativeAdData == null");
                }
            }
        };
    }

    @Override
    public void destroy() {
        if (getNativeAdData() != null) {
            getNativeAdData().destroy();
        }
    }

    @Override
    public Flow getFlow() {
        return this.flow;
    }

    @Override
    public NativeAdData getNativeAdData() {
        return this.nativeAdData;
    }

    @Override
    public void setOnCancelAdListener(OnCancelAdListener listener) {
        mOnCancelAdListener = listener;
    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener listener) {
    }

    @Override
    public int getPriority() {
        return adState;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener listener) {
        // Has effect only once a load has produced nativeAdData; a listener set earlier is
        // dropped, not stored for later.
        if (this.nativeAdData != null) {
            MyLog.debug("aalistener", "adpter mNativeAd setmOnAdClickListener");
            this.nativeAdData.onAdClickListener = listener;
        }
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener listener) {

    }


}
