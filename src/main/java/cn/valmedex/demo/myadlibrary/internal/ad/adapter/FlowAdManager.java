package cn.valmedex.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdInnerLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapRewardedVideoAd;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.NativeAdViewManager;
import cn.valmedex.demo.myadlibrary.internal.cache.CacheManager;
import cn.valmedex.demo.myadlibrary.internal.utils.AdLimitManger;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * The waterfall of one slot: its flows are tried in order, each through a new adapter for the
 * flow's platform, until one fills. A native ad is rendered, a banner's view taken, and either is
 * put into the parent view, its show recorded, before the caller hears onAdLoaded; an
 * interstitial is handed over to be shown. With no parent view a native ad waits in CacheManager.
 * The caller hears onAdFailed once the last flow has failed.
 */
public class FlowAdManager {
    public Context context;
    public OnAdLoadListener adListener;

    public FlowAdManager(Context context) {
        this.context = context;
    }

    public void setAdListener(OnAdLoadListener adListener) {
        this.adListener = adListener;
    }

    /** A cached ad of the slot if there is one, else the flows, caching a native fill without a parent. */
    public void load(AdNode adNode, ViewGroup parent) {
        IAd cached = CacheManager.getInstance().takeAd(adNode.slot_id);
        if (cached != null) {
            MyLog.debug(MyLog.TAG, "ad from cache: " + adNode.slot_id);
            deliver(adNode, cached, parent, false);
            return;
        }
        loadFlows(adNode, adNode.flow == null ? 0 : adNode.flow.size(), true, parent);
    }

    public void loadFlows(AdNode adNode, int count, boolean cache, ViewGroup parent) {
        loadFlow(adNode, 0, count, cache, parent, new AdError(adNode.slot_id, "NO_FLOW"));
    }

    public void loadFlow(final AdNode adNode, final int index, final int count, final boolean cache, final ViewGroup parent, AdError lastError) {
        if (index >= count) {
            MyLog.info(MyLog.TAG, "all flows failed: " + adNode.slot_id + " " + lastError);
            if (adListener != null) {
                adListener.onAdFailed(lastError);
            }
            return;
        }
        Flow flow = adNode.flow.get(index);
        AdAdapter adapter = createAdapter(adNode, flow);
        if (adapter == null) {
            loadFlow(adNode, index + 1, count, cache, parent, new AdError(adNode.slot_id, "NO_ADAPTER " + flow.platform));
            return;
        }
        adapter.setAdListener(new FlowListener() {
            @Override
            public void onAdLoaded(IAd ad) {
                if (!done) {
                    done = true;
                    deliver(adNode, ad, parent, cache);
                }
            }

            @Override
            public void onAdShown(IAd ad) {
                onAdLoaded(ad);
            }

            @Override
            public void onInterstitialLoaded(WrapInterstitialAd ad) {
                if (!done) {
                    done = true;
                    if (adListener != null) {
                        adListener.onInterstitialLoaded(ad);
                    }
                }
            }

            @Override
            public void onAdFailed(AdError error) {
                if (!done) {
                    done = true;
                    loadFlow(adNode, index + 1, count, cache, parent, error);
                }
            }
        });
        MyLog.debug(MyLog.TAG, "load flow " + index + " of " + adNode.slot_id + ": " + flow.platform + " " + flow.type);
        adapter.loadAd(index, flow);
    }

    public AdAdapter createAdapter(AdNode adNode, Flow flow) {
        if ("admob".equals(flow.platform)) {
            return "native".equals(flow.type) ? new AdmobUnifiedNativeAdAdapter(context, adNode) : new AdmobAdAdapter(context, adNode);
        } else if ("adx".equals(flow.platform)) {
            return new ADXAdAdapter(context, adNode);
        } else if ("mineto".equals(flow.platform)) {
            return new MinetoAdAdapter(context, adNode);
        } else if ("applovin".equals(flow.platform)) {
            return new ApplovinAdapter(context, adNode);
        } else if ("appnext".equals(flow.platform)) {
            return new AppnextAdAdapter(context, adNode);
        }
        return null;
    }

    public void deliver(AdNode adNode, IAd ad, ViewGroup parent, boolean cache) {
        if (ad.getNativeAdData() != null && parent == null) {
            if (cache) {
                CacheManager.getInstance().putAd(adNode.slot_id, ad);
            }
        } else if (parent != null) {
            View view = ad.getNativeAdData() != null
                    ? NativeAdViewManager.createView(context, null, 0, ad.getNativeAdData(), parent)
                    : ad.getView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                parent.removeAllViews();
                parent.addView(view);
                AdLimitManger.recordShowTime(context, adNode.slot_id, adNode.frequency, adNode.daily_times);
                AdLimitManger.recordFlowShow(context, adNode.slot_id, adNode.flow_daily_times);
            }
        }
        if (adListener != null) {
            adListener.onAdLoaded(ad);
        }
    }

    /** One flow's load: its first answer counts, later ones (a banner's refresh) are left alone. */
    public abstract static class FlowListener implements OnAdInnerLoadListener {
        public boolean done;

        @Override
        public void onReward(RewardItem reward) {
        }

        @Override
        public void onRewardedVideoLoaded(WrapRewardedVideoAd ad) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onAdCompleted() {
        }

        @Override
        public void onProgress(int percentDone) {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdTimeout() {
        }
    }
}
