/*
 * Requests one AppLovin native ad, wraps it in an AppLovinNativeAdData and reports success to
 * innerLoadListener only after the SDK has precached its resources. loadAd accepts only flows
 * whose type is "native" and records a request event under a new session id. On a fill it builds
 * the wrapped data, then starts precaching on the main looper. Success comes from the
 * video-precached callback; a request failure or either precaching failure reports an AdError
 * carrying the SDK error code. Click and cancel listeners are stored on the wrapped data, so they
 * apply only after a fill.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnCancelAdListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.AppLovinNativeAdData;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApplovinAdapter extends AdAdapter {

	public AppLovinNativeAdData nativeAdData;
	public AdNode mAdNode;
	public AppLovinNativeAd nativeAd;
	public Flow mFlow;
	/**
	 * Holds the application context rather than the one passed in, and every SDK and event-manager
	 * call here uses it.
	 */
	public Context mContext;
	public String mSessionID;

	public ApplovinAdapter(Context context, AdNode mAdNode) {
		super(context);
		this.mAdNode = mAdNode;
		this.mContext = context.getApplicationContext();
	}

	@Override
	public View getView() {
		MyLog.error(MyLog.TAG, "platform applovin adapter  back data is null");
		return null;
	}

	@Override
	public void loadAd(int position, Flow flow) {
		MyLog.debug(MyLog.TAG, "ApplovinAdapter start  request ad");
		String adType = flow.type;
		// Any other type returns without calling innerLoadListener, so the caller gets neither a
		// load nor a failure for that flow; flow.type must be non-null.
		if (!adType.equals("native")) {
			MyLog.debug(MyLog.TAG, "Applovin cannot request this ad:" + adType);
			return;
		}
		this.mFlow = flow;
		AppLovinSdk sdk = AppLovinSdk.getInstance(mContext.getApplicationContext());
		mSessionID = UUID.randomUUID().toString();
		MyLog.debug(MyLog.EVENT_TAG, mAdNode.slot_name + "_APPLOVIN_NATIVE_REQUEST" + "    " +"Ad id:" + mAdNode.slot_id + "Ad title:"  + "  " +"SesseionId:" + mSessionID);
		DotAdEventsManager.getInstance(mContext).sendEvent(mAdNode.slot_name + "_APPLOVIN_NATIVE_REQUEST", "    " +"Ad id:" + mAdNode.slot_id + "Ad title:"  + "  " +"SesseionId:" + mSessionID);
		// Asks for exactly one ad; the loaded callback takes the first list element and relies on
		// the list being non-empty.
		sdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
			@Override
			public void onNativeAdsLoaded(List list) {
				MyLog.debug(MyLog.TAG, "ApplovinAd request success");
				nativeAd = ((AppLovinNativeAd) list.get(0));
				MyLog.debug(MyLog.EVENT_TAG, mAdNode.slot_name + "_APPLOVIN_NATIVE_FILLED" + "    " +"Ad id:" + mAdNode.slot_id + "Ad title:" + nativeAd.getTitle()  + "  " +"SesseionId:" + mSessionID);
				DotAdEventsManager.getInstance(mContext).sendEvent(mAdNode.slot_name + "_APPLOVIN_NATIVE_FILLED","    " +"Ad id:" + mAdNode.slot_id + "Ad title:" + nativeAd.getTitle()  + "  " +"SesseionId:" + mSessionID);
				// A configured 0 falls back to the fixed default: for example, 0 becomes 1800000,
				// while 900000 is kept.
				long adTimeout = AdConfigLoader.getInstance(mContext).getApplovinAdTimeout();
				if(adTimeout == 0){
					adTimeout = 1800000L;
				}
				// Built before precaching starts, so getNativeAdData and the listener setters
				// already see the data while resources are still being fetched.
				nativeAdData = new AppLovinNativeAdData(mFlow,nativeAd,mAdNode,mSessionID,10,adTimeout,position);
				// Precaching starts on the main looper. The video-precached callback reports the
				// load, and either precaching failure reports a failure with its code.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						sdk.getNativeAdService().precacheResources(nativeAd, new AppLovinNativeAdPrecacheListener() {
							@Override
							public void onNativeAdImagesPrecached(AppLovinNativeAd appLovinNativeAd) {

							}

							@Override
							public void onNativeAdVideoPreceached(AppLovinNativeAd appLovinNativeAd) {
								innerLoadListener.onAdLoaded(ApplovinAdapter.this);
							}

							@Override
							public void onNativeAdImagePrecachingFailed(AppLovinNativeAd appLovinNativeAd, int errorCode) {
								innerLoadListener.onAdFailed(new AdError(mAdNode.slot_id, String.valueOf(errorCode)));
							}

							@Override
							public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd appLovinNativeAd, int errorCode) {
								innerLoadListener.onAdFailed(new AdError(mAdNode.slot_id, String.valueOf(errorCode)));
							}
						});




					}
				});

			}

			@Override
			public void onNativeAdsFailedToLoad(int errorCode) {
				MyLog.debug(MyLog.TAG, "ApplovinAd request faile");
				// The caller is told of the failure before the tracking event is sent.
				innerLoadListener.onAdFailed(new AdError(mAdNode.slot_id, String.valueOf(errorCode)));
				Map<String, String> params = new HashMap();
				params.put("APPLOVIN_NATIVE_FAIL", String.valueOf(errorCode));
				DotAdEventsManager.getInstance(mContext).sendEventWithParams(mAdNode.slot_name + "_APPLOVIN_NATIVE_FAIL", "", "  " +"Ad id:" + mAdNode.slot_id + "error:" + errorCode + "sessionId" + mSessionID, null, params);
				MyLog.debug(MyLog.EVENT_TAG, mAdNode.slot_name + "_APPLOVIN_NATIVE_FAIL" + "  " +"Ad id:" + mAdNode.slot_id + "error:" + errorCode + "sessionId" + mSessionID);
			}
		});

	}


	@Override
	public void show(ViewGroup mainContent) {

	}


	@Override
	public Flow getFlow() {
		return mFlow;
	}

	@Override
	public void destroy() {
		// Releases the wrapped data if a fill happened; the field itself is not cleared.
		if (getNativeAdData() != null) {
			getNativeAdData().destroy();
		}

	}

	@Override
	public NativeAdData getNativeAdData() {
		if (nativeAdData != null) {
			return nativeAdData;
		}
		return null;
	}

	@Override
	public String getAdId() {
		return null;
	}

	@Override
	public int getPriority() {
		// Fixed at 10 both before and after a load, whatever the request's outcome.
		return 10;
	}

	@Override
	public void setOnAdClickListener(OnAdClickListener listener) {
		// Applies only once a fill has created nativeAdData; a listener set earlier is dropped.
		if (this.nativeAdData != null) {
			MyLog.debug(MyLog.TAG, "applovin adpter mNativeAd setmOnAdClickListener");
			nativeAdData.onAdClickListener =  listener;
		}
	}

	@Override
	public void setOnAdTouchListener(View.OnTouchListener listener) {
		MyLog.debug(MyLog.TAG, "applovin adpter not set ontouchlistener yet ");
	}

	@Override
	public void setOnCancelAdListener(OnCancelAdListener listener) {
		MyLog.debug(MyLog.TAG,"setmOnCancelAdListener  applovin");
		// Like the click setter, this has effect only after a fill; an earlier cancel listener is
		// not kept.
		if(this.nativeAdData != null){
			nativeAdData.onCancelAdListener =  listener;
		}
	}

	@Override
	public void setOnPrivacyIconClickListener(View.OnClickListener listener) {
		MyLog.debug(MyLog.TAG, "applovin adpter not set pricacyIconListener yet ");
	}
}
