/*
 * Ad binds a slot id to the AdNode that AdConfigLoader returns for it and to its own
 * FlowAdManager. Builder edits fields of that node and of the Ad, and build returns the same
 * instance. loadAd first rolls the node's request_chance, then checks the show limits, then either
 * shows a weighted self-ad flow in parentView or passes the node to FlowAdManager. parentView and
 * notCache are read only when loadAd runs, so set them before calling it.
 */
package cn.valmedex.demo.myadlibrary.internal.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.internal.ad.adapter.FlowAdManager;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdLimitAdInfo;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfAdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfFlow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.UnifiedSelfNativeAdView;
import cn.valmedex.demo.myadlibrary.internal.cache.CacheManager;
import cn.valmedex.demo.myadlibrary.internal.utils.AdLimitManger;
import cn.valmedex.demo.myadlibrary.internal.utils.AdUtils;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import java.util.ArrayList;

import mobi.melvono.adlibrary.R;

/**
 * 聚合广告对象
 */

public class Ad {
    public FlowAdManager flowAdManager;
    public Context context;
    public boolean notCache;
    public ViewGroup parentView;
    public AdNode adNode;

    public String adId;
    public boolean autoPlay = true;
    public boolean cancelable = true;

    /**
     * Keeps the application context, so the Ad holds no Activity. adNode stays null when the
     * loader has no config for adId; loadAd then does nothing, and the Builder's node setters skip
     * their writes.
     */
    public Ad(Context context, String adId) {
        this.context = context.getApplicationContext();
        this.adId = adId;
        adNode = AdConfigLoader.getInstance(this.context).getAdNode(adId);
        flowAdManager = new FlowAdManager(this.context);

        if (adNode != null) {
            MyLog.debug(MyLog.TAG, "logic -->      初始化广告的数据node-id:" + adNode.slot_id + "   hashCode:" + flowAdManager.hashCode());
        }

    }

    public static class Builder {
        public final Context context;
        public Ad ad;

        /**
         * Wraps an Ad that already exists, so Builder calls change that instance and do not make a
         * new one.
         */
        public Builder(Context context, Ad ad) {
            this.context = context.getApplicationContext();
            this.ad = ad;
        }

        public Builder(Context context, String adId) {
            this.context = context.getApplicationContext();
            this.ad = new Ad(this.context, adId);
        }

        /**
         * 设置广告的宽
         *
         * @param width
         * @return
         */
        public Builder setWidth(int width) {
            // Writes into the node object the loader returned, not into a copy made by Ad.
            if (ad != null && Ad.getAdNode(ad) != null) {
                Ad.getAdNode(ad).width = width;
            }
            return this;
        }

        /**
         * 设置广告的高
         *
         * @param height
         * @return
         */
        public Builder setHeight(int height) {
            if (ad != null && Ad.getAdNode(ad) != null) {
                Ad.getAdNode(ad).height = height;
            }
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            Ad.setParentView(ad, parentView);
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            return setParentView(container);
        }

        public Builder setAutoPlay(boolean autoPlay) {
            ad.autoPlay = autoPlay;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            ad.cancelable = cancelable;
            return this;
        }

        /**
         * 设置广告是否透明
         *
         * @param transparent
         * @return
         */
        public Builder setTransparent(boolean transparent) {
            if (ad != null && Ad.getAdNode(ad) != null) {
                Ad.getAdNode(ad).transparent = transparent;
            }
            return this;
        }


        /**
         * Sets the node's isNotCache flag. loadAd reads Ad.notCache instead, which only
         * setCacheEnabled sets.
         */
        public Builder setNotCache(boolean notCache) {
            if (ad != null && Ad.getAdNode(ad) != null) {
                Ad.getAdNode(ad).isNotCache = notCache;
            }
            return this;
        }

        /**
         * 设置广告加载状态的回调接口
         *
         * @param listener
         * @return
         */
        public Builder setAdListener2(OnAdLoadListener listener) {
            Ad.getFlowAdManager(ad).setAdListener(listener);
            return this;
        }

        /**
         * 是否使用设置缓存
         *
         * @param enabled
         * @return
         */
        public Builder setCacheEnabled(boolean enabled) {
            // Stores the inverse: setCacheEnabled(false) makes notCache true, so loadAd takes the
            // loadFlows branch.
            if (ad != null) {
                if (Ad.getFlowAdManager(ad) != null) {
                    Ad.setNotCache(ad, !enabled);
                }
            }
            return this;
        }

        /**
         * 构建Ad对象
         *
         * @return
         */
        public Ad build() {
            return ad;
        }


    }

    public static ViewGroup setParentView(Ad ad, ViewGroup parentView) {
        ad.parentView = parentView;
        return parentView;
    }

    public static AdNode getAdNode(Ad ad) {
        return ad.adNode;
    }

    /**
     * Applies the frequency and daily_times limit only when both are positive. Zero or negative in
     * either one means the slot is unlimited. A positive flow_daily_times caps today's shows too.
     */
    public static boolean isLimitSatisfied(Context mContext, AdNode node) {
        boolean satisfied = true;
        float frequency = node.frequency;
        float daily_times = node.daily_times;
        if (frequency > 0 && daily_times > 0) {
            satisfied = checkAdLimit(mContext, node.slot_id, frequency, daily_times);
        }
        if (satisfied && node.flow_daily_times > 0) {
            // Reads today's flow-show count, with 0 as the default, under a key built from
            // FLOW_SHOWS, the slot id and FileUtil's suffix. The test is strict: with
            // flow_daily_times 3, a stored count of 3 blocks the request. WrapInterstitialAd.show
            // calls AdLimitManger.recordFlowShow after a show.
            satisfied = SharePUtil.getInt(mContext, AdLimitManger.FLOW_SHOWS + node.slot_id + FileUtil.getKeySuffix(), 0) < node.flow_daily_times;
        }
        if (satisfied) {
            MyLog.debug(MyLog.TAG, "logic -->      满足limit的请求条件。");
        } else {
            MyLog.info(MyLog.TAG, "logic -->      不满足limit的请求条件，展示次数过多。");
        }
        return satisfied;
    }


    /**
     * Builds a new AdLimitAdInfo on each call from the slot id and both limits, and returns its
     * getAdSuccessedByLimit verdict.
     */
    public static boolean checkAdLimit(Context context, String id, float frequency, float daily_times) {
        boolean successedByLimit = false;
        AdLimitAdInfo adLimitAdInfo = new AdLimitAdInfo();
        adLimitAdInfo.init(context, frequency, daily_times, id);
        successedByLimit = adLimitAdInfo.getAdSuccessedByLimit();
        return successedByLimit;
    }

    public static boolean setNotCache(Ad ad, boolean isNotCache) {
        ad.notCache = isNotCache;
        return isNotCache;
    }

    public static FlowAdManager getFlowAdManager(Ad ad) {
        return ad.flowAdManager;
    }

    /**
     * Picks one flow at random with weighted odds, or returns null when the node has no flows.
     */
    public SelfFlow pickSelfFlow(SelfAdNode node) {

        if (node.flow == null || node.flow.size() == 0) {
            MyLog.debug(MyLog.TAG, "ad_selfad为空");
            return null;
        }
        ArrayList<SelfFlow> flow = node.flow;
        if (flow == null) {
            return null;
        }
        if (flow.size() == 0) {
            return null;
        }
        SelfFlow adflow = null;
        int allweit = 0;
        int length = flow.size();

        for (int i = 0; i < length; i++) {
            allweit += flow.get(i).weight;
        }
        // When every weight sums to zero, each entry is given weight 10, so the choice becomes
        // uniform. The weights are written back into the node's flow objects.
        if (allweit == 0) {
            for (int i = 0; i < length; i++) {
                flow.get(i).weight = 10;
                allweit += flow.get(i).weight;
            }
        }
        MyLog.debug(MyLog.TAG, "random   maxRandomNum:" + allweit);
        int randomNum = AdUtils.randomInt(allweit);
        MyLog.debug(MyLog.TAG, "random   randomNum:" + randomNum);
        int count = 0;

        // Walks the running total and takes the first entry whose total reaches randomNum. With
        // weights 3,5,2 and randomNum 4, the totals are 3 and then 8, so the second entry is
        // chosen. An entry of weight 0 is chosen only if randomNum equals the total just before
        // it.
        for (int i = 0; i < length; i++) {
            int temp = flow.get(i).weight;
            count += temp;
            if (randomNum <= count) {

                adflow = flow.get(i);
                MyLog.debug(MyLog.TAG, "random   权重选择了selfad: " + adflow.name);
                break;
            }
        }
        return adflow;
    }


    /**
     * flow may be null when pickSelfFlow found nothing. What createAdView returns then decides
     * whether anything is shown.
     */
    public void showSelfAd(SelfFlow flow, ViewGroup mParentView) {
        MyLog.debug(MyLog.TAG, "准备出selfad:getSelfAdView");
        UnifiedSelfNativeAdView unifiedSelfNativeAdView = new UnifiedSelfNativeAdView();
        View adView = unifiedSelfNativeAdView.createAdView(context, R.layout.native_self_ad, flow, mParentView);
        MyLog.debug(MyLog.TAG, "准备出selfad:adView");
        if (mParentView != null && adView != null) {
            MyLog.debug(MyLog.TAG, "准备出selfad:mParentView.addView");
            // Clears the container first so the self ad is its only child. The listener hears
            // onAdLoaded only after the view has been added.
            mParentView.removeAllViews();
            mParentView.addView(adView);
            if (flowAdManager.adListener != null) {
                flowAdManager.adListener.onAdLoaded(unifiedSelfNativeAdView);
            }
        }
    }


    /**
     * Reloads the node by slot id instead of using the cached adNode, so a refreshed config's
     * request_chance applies. It needs adNode to be non-null, which loadAd checks first.
     */
    public final boolean checkRequestChance() {
        AdNode node = AdConfigLoader.getInstance(context).getAdNode(adNode.slot_id);
        if (node == null) {
            MyLog.debug(MyLog.TAG, "init params Context is NULL");
            return false;
        }
        int chance = node.request_chance;
        MyLog.debug(MyLog.TAG, "request_chance is:" + chance);
        boolean request = false;
        // Chance 0 always requests. From 1 to 100, a random percent at or below chance requests:
        // with chance 30, 25 passes and 31 fails. A negative value or one above 100 never
        // requests.
        if (chance == 0) {
            request = true;
        } else if (chance > 0 && chance <= 100) {
            int myNum = AdUtils.randomPercent();
            MyLog.debug(MyLog.TAG, "random number is " + myNum);
            //当随机数小于等于request_chance时，就可以进行广告请求尝试。
            if (myNum <= chance) {
                request = true;
                MyLog.debug(MyLog.TAG, "myNum < chance -- request");
            }
        }
        return request;
    }


    /**
     * 加载广告
     */
    public void loadAd() {
        if (adNode != null) {
            MyLog.debug(MyLog.TAG, "getAdNodeByAdId:" + adNode.slot_id);
            MyLog.debug(MyLog.TAG, "logic -->      广告配置不为空，请求广告:nodeId:" + adNode.slot_id + "slotName:" + adNode.slot_name);
            if (checkRequestChance()) {
                if (isLimitSatisfied(context, adNode)) {
                    if (adNode.use_self_ad) {
                        MyLog.debug(MyLog.TAG, "ad_准备出selfad:" + adNode.use_self_ad);
                        loadSelfAd();

                    } else {
                        // With notCache set, flows load only when CacheManager reports nothing
                        // loaded for this node, and every flow is passed as the count.
                        if (notCache) {
                            boolean mIsLoaded = CacheManager.getInstance().isLoaded(adNode);
                            if (!mIsLoaded) {
                                flowAdManager.loadFlows(adNode, adNode.flow == null ? 0 : adNode.flow.size(), false, parentView);
                            }
                        } else {
                            flowAdManager.load(adNode, parentView);
                        }


                    }
                }
            }
        }
    }


    /**
     * 加载selfad广告
     */
    public void loadSelfAd() {
        // If no self-ad node is configured, nothing is shown and no listener is called. The log
        // after this block runs in both cases.
        SelfAdNode selfAdNode = AdConfigLoader.getInstance(context).getSelfAdNode(adNode.slot_id);
        if (selfAdNode != null) {
            MyLog.debug(MyLog.TAG, "ad_准备出selfad");
            SelfFlow selfFlow = pickSelfFlow(selfAdNode);
            showSelfAd(selfFlow, parentView);
        }

        MyLog.debug(MyLog.TAG, "ad_selfad为空");
    }

}
