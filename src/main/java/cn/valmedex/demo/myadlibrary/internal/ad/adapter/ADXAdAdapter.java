/*
 * Loads a banner or an interstitial from the Google Ad Manager SDK for one ad slot and passes its
 * outcome to the library's listeners. loadAd stores the Flow and builds a new SDK listener bound
 * to it. It then creates the banner view or interstitial that flow.type names and starts the
 * request. The SDK callbacks send tracking events keyed by a session id (a random UUID for
 * banners, the wrapper's id for interstitials) and notify innerLoadListener, cancelAdListener and
 * adClickListener. Call loadAd before getView or getFlow. setAdListener must come before a load
 * finishes, because onAdLoaded reports to innerLoadListener directly.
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
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;
import java.util.UUID;

public class ADXAdAdapter extends AdAdapter {
    public AdListener adListener;
    /**
     * Holds the current banner. It is replaced on each banner load, and it is the only SDK object
     * that destroy() releases.
     */
    public PublisherAdView adView;
    public PublisherInterstitialAd interstitialAd;
    public Flow flow;
    /**
     * Session id of the current banner load, a new random UUID each time, so its REQUEST, FILLED,
     * SHOW, CLICK and FAIL events can be joined.
     */
    public String sessionId;
    public AdNode adNode;
    public OnAdClickListener adClickListener;
    public OnCancelAdListener cancelAdListener;
    /**
     * Set only by fullscreen loads and kept afterwards. The callbacks therefore check flow.type as
     * well as this field before treating an event as an interstitial's.
     */
    public WrapInterstitialAd wrapInterstitialAd;

    public ADXAdAdapter(Context context, AdNode adNode) {
        super(context);
        this.adNode = adNode;
    }


    @Override
    public View getView() {
        MyLog.debug(MyLog.AD_TAG, "platform AdmobAdManger banner back data is null");
        // Reads the flow stored by loadAd, so a call before any load dereferences null. A
        // fullscreen flow returns null because an interstitial has no inline view.
        if ("banner".equals(flow.type)) {
            return adView;
        } else {
            return null;
        }
    }

    @Override
    public void loadAd(int position, Flow flow) {
        MyLog.log(MyLog.AD_TAG, "new AdmobAdAdapter loadAd" + "    Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);

        this.flow = flow;
        // The listener must exist before either branch gives it to the SDK object. It captures
        // this flow, so its callbacks use this load's type.
        createAdListener(flow);

        // One empty request serves both branches. A type other than "fullscreen" or "banner"
        // stores the flow and loads nothing.
        final PublisherAdRequest request = new PublisherAdRequest.Builder().build();
        if (flow.type.equals("fullscreen")) {
            // A new interstitial per load: the SDK takes an ad unit id only once per object.
            interstitialAd = new PublisherInterstitialAd(context);
            interstitialAd.setAdUnitId(flow.key);
            interstitialAd.setAdListener(adListener);
            interstitialAd.loadAd(request);

            // The subclass copies any click listener set on the wrapper into adClickListener, so
            // onAdOpened also reports interstitial clicks.
            wrapInterstitialAd = new WrapInterstitialAd(context, interstitialAd, adNode) {
                @Override
                public void setOnClickListener(OnAdClickListener onClickListener) {
                    super.setOnClickListener(onClickListener);
                    ADXAdAdapter.this.adClickListener = onClickListener;
                }
            };
            // The request event uses the wrapper's id as its session id, matching the later FAIL,
            // SHOW and CLICK events of this interstitial.
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_ADX_INTERSTITIAL_REQUEST", "    Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId());
            MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_ADX_INTERSTITIAL_REQUEST" + "    Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId());
        } else if (flow.type.equals("banner")) {
            // A new banner view per load, like the interstitial; the previous one is destroyed.
            if (adView != null) {
                adView.destroy();
            }
            adView = new PublisherAdView(context);
            adView.setAdSizes(AdSize.BANNER);

            // Generated before the request event so that every event of this banner carries the
            // same id.
            sessionId = UUID.randomUUID().toString();
            DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_ADX_BANNER_REQUEST", "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
            MyLog.log(MyLog.AD_TAG, adNode.slot_name + "_ADX_BANNER_REQUEST" + "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);

            adView.setAdUnitId(flow.key);
            adView.setAdListener(adListener);
            adView.loadAd(request);
        }


    }

    /**
     * Does nothing. Banners reach the caller through getView, and interstitials through the
     * wrapper passed to onInterstitialLoaded.
     */
    @Override
    public void show(ViewGroup container) {
    }

    /**
     * Releases only the banner view; the interstitial, the wrapper and the listeners stay
     * referenced.
     */
    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public int getPriority() {
        // A constant 1 for every slot and flow type.
        return 1;
    }

    @Override
    public NativeAdData getNativeAdData() {
        return null;
    }

    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener onAdClickListener) {
        // Also set by the wrapper's override in loadAd, so onAdOpened reports clicks for both ad
        // types.
        this.adClickListener = onAdClickListener;
    }

    @Override
    public void setOnAdTouchListener(View.OnTouchListener onTouchListener) {
        // Does nothing before the first banner load. The listener goes onto the current view only,
        // so a later banner load creates a view without it.
        if (adView != null) {
            adView.setOnTouchListener(onTouchListener);
        }
    }

    @Override
    public void setOnCancelAdListener(OnCancelAdListener onCancelAdListener) {
        // Read by onAdClosed and onAdLeftApplication, which both report a cancel.
        this.cancelAdListener = onCancelAdListener;
    }

    @Override
    public void setOnPrivacyIconClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public Flow getFlow() {
        return flow;
    }



    /**
     * admob  广告加载回调
     */
    public void createAdListener(final Flow flow) {
        // Rebuilt on every loadAd, so each SDK object gets a listener whose captured flow is that
        // load's. The previous listener stays attached to the old object.
        adListener = new AdListener() {

            @Override
            public void onAdClosed() {
                // Closing the ad counts as a cancel. Without cancelAdListener, nothing is logged
                // either.
                if (cancelAdListener != null) {
                    cancelAdListener.onCancelAd();
                    MyLog.log(MyLog.AD_TAG, "addAd------onAdClosed" + "    Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // The failure event carries the SDK error code under a key named after the ad
                // type. It is sent even when no load listener is set.
                HashMap<String, String> extras = new HashMap<>();
                if (wrapInterstitialAd != null && flow.type.equals("fullscreen")) {
                    extras.put("ADX_INTERSTITIAL_FAIL", String.valueOf(errorCode));
                    DotAdEventsManager.getInstance(context).sendEventWithParams(adNode.slot_name + "_ADX_INTERSTITIAL_FAIL", "", "    Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId(), null, extras);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_ADX_INTERSTITIAL_FAIL" + "    Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId());
                } else if (flow.type.equals("banner") && adView != null) {
                    extras.put("ADMOB_BANNER_FAIL", String.valueOf(errorCode));
                    DotAdEventsManager.getInstance(context).sendEventWithParams(adNode.slot_name + "_ADX_BANNER_FAIL", "", "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId, null, extras);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_ADX_BANNER_FAIL" + "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                }
                // With no load listener, the failure is only tracked.
                if (innerLoadListener == null) {
                    return;
                }
                AdError error = new AdError();
                error.slotId = adNode.slot_id;
                // Maps SDK codes to library codes: for example, ERROR_CODE_NO_FILL becomes
                // "NO_FILL". Any other code leaves error.code at its default.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        error.code = "OTHER";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        error.code = "INVALID_REQUEST";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        error.code = "NETWORK_FAILD";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        error.code = "NO_FILL";
                        break;
                    default:
                        break;
                }

                innerLoadListener.onAdFailed(error);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app is treated as a cancel and also tracked as a click.
                if (cancelAdListener != null) {
                    cancelAdListener.onCancelAd();
                    MyLog.log(MyLog.AD_TAG, "addAd------onAdLeftApplication" + "    Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);
                }
                if (wrapInterstitialAd != null && flow.type.equals("fullscreen")) {
                    DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name + "_ADX_INTERSTITIAL_CLICK", "  Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId());
                } else if (flow.type.equals("banner") && adView != null) {
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_ADX_BANNER_CLICK", "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                }

            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // For an interstitial, only the wrapper is handed on, with no FILLED event. For a
                // banner, a fill is tracked and then reported straight to onAdShown with this
                // adapter, whose getView returns the loaded view.
                if (flow.type.equals("fullscreen")) {
                    innerLoadListener.onInterstitialLoaded(wrapInterstitialAd);
                } else if (flow.type.equals("banner")) {
                    DotAdEventsManager.getInstance(context).sendEvent(adNode.slot_name + "_ADX_BANNER_FILLED", "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_ADX_BANNER_FILLED" + "    Ad id:" + adNode.slot_id + " sessionID:" + sessionId);

                    innerLoadListener.onAdShown(ADXAdAdapter.this);
                }

            }

            @Override
            public void onAdOpened() {
                // Opening the ad is reported as a click with this load's flow key and platform,
                // alongside the SHOW event below.
                if (adClickListener != null) {
                    MyLog.log(MyLog.AD_TAG, "addAd------onAdOpened" + "    Ad id:" + adNode.slot_id + " Ad name:" + adNode.slot_name);
                    adClickListener.onAdClick(ADXAdAdapter.this.flow.key, ADXAdAdapter.this.flow.platform);
                }
                // The type check is needed because a wrapper from an earlier fullscreen load
                // remains after a banner load.
                if (wrapInterstitialAd != null && flow.type.equals("fullscreen")) {
                    DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name + "_ADX_INTERSTITIAL_SHOW", "  Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId());
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_ADX_INTERSTITIAL_SHOW" + "  Ad id:" + adNode.slot_id + " sessionID:" + wrapInterstitialAd.getId());
                } else if (flow.type.equals("banner")) {
                    DotAdEventsManager.getInstance(null).sendEvent(adNode.slot_name + "_ADX_BANNER_SHOW", "  Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                    MyLog.log(MyLog.DOT_TAG, adNode.slot_name + "_ADX_BANNER_SHOW" + "  Ad id:" + adNode.slot_id + " sessionID:" + sessionId);
                }
            }
        };
    }

}
