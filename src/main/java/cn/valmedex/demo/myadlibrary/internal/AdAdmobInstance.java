package cn.valmedex.demo.myadlibrary.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.valmedex.demo.myadlibrary.FacebookBannerActivity;
import cn.valmedex.demo.myadlibrary.FacebookNativeActivity;
import cn.valmedex.demo.myadlibrary.FullScreenAdContainer;
import cn.valmedex.demo.myadlibrary.MopubInterActivity;
import cn.valmedex.demo.myadlibrary.MopubInterSingleActivity;
import cn.valmedex.demo.myadlibrary.SelfAdActivity;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdPlacementConfig;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfFlow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.utils.AdUtils;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.google.android.aio.common.util.MonitorUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * The inter-ad waterfall over the ad config's InterAd_Config. On the first unlock after each
 * screen-on (the aio's REAL_USER_PRESENT) level 0 of inter_flow opens; a level is one entry picked
 * by inter_wight, and an entry that fails hands on to the next level. enable, interval_time
 * (seconds since the last show) and max_show_time (shows a day) gate every level, on the counters
 * that the screens keep, and nothing opens while the monitor bans ads. Past the last level,
 * use_self_ad opens a house ad of selfInter_flow.
 */
public class AdAdmobInstance {
    public static final String ACTION_REAL_USER_PRESENT = "mobi.melvono.adlibrary.REAL_USER_PRESENT";
    private static final AdAdmobInstance instance = new AdAdmobInstance();
    private Context started;

    public static AdAdmobInstance getInstance() {
        return instance;
    }

    /** Started by AdAgent's init: each real unlock tries the waterfall from its first level. */
    public synchronized void init(Context context) {
        if (started == context.getApplicationContext()) {
            return;
        }
        started = context.getApplicationContext();
        started.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showInterAd(context.getApplicationContext(), 0);
            }
        }, new IntentFilter(ACTION_REAL_USER_PRESENT));
    }

    /** Opens the entry of level index, if the config and the counters allow a show now. */
    public void showInterAd(Context context, int index) {
        AdPlacementConfig config = AdConfigLoader.getInstance(context).config;
        AdPlacementConfig.InterAd inter = config == null ? null : config.InterAd_Config;
        if (inter == null || !inter.enable || !mayShow(context, inter) || MonitorUtil.isAdBanned(context)) {
            return;
        }
        if (inter.interFlow == null || index >= inter.interFlow.size()) {
            if (inter.useSelfAd && config.SelfAd_config != null) {
                showSelfAd(context, config.SelfAd_config.selfInterFlow);
            }
            return;
        }
        List<AdPlacementConfig.InterFlow> level = inter.interFlow.get(index);
        int[] weights = new int[level.size()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = level.get(i).weight;
        }
        int picked = pick(weights);
        if (picked < 0) {
            showInterAd(context, index + 1);
            return;
        }
        AdPlacementConfig.InterFlow flow = level.get(picked);
        MyLog.log(MyLog.TAG, "InterstitialAd--level " + index + ": " + flow.platform + " " + flow.slotId);
        if ("admob".equals(flow.platform)) {
            showAdmob(context, flow, index);
        } else if ("facebook_banner_top".equals(flow.platform)) {
            start(context, FacebookBannerActivity.class, flow, index, 1);
        } else if ("facebook_banner_center".equals(flow.platform)) {
            start(context, FacebookBannerActivity.class, flow, index, 2);
        } else if ("facebook_banner_bottom".equals(flow.platform)) {
            start(context, FacebookBannerActivity.class, flow, index, 3);
        } else if ("facebook_native".equals(flow.platform)) {
            start(context, FacebookNativeActivity.class, flow, index, 1);
        } else if ("facebook_native_twobutton".equals(flow.platform)) {
            start(context, FacebookNativeActivity.class, flow, index, 2);
        } else if ("mopub".equals(flow.platform)) {
            start(context, MopubInterActivity.class, flow, index, 1);
        } else if ("mopub_single".equals(flow.platform)) {
            start(context, MopubInterSingleActivity.class, flow, index, 1);
        } else {
            showInterAd(context, index + 1);
        }
    }

    /** Below max_show_time shows today, and interval_time seconds past the last one. */
    public boolean mayShow(Context context, AdPlacementConfig.InterAd inter) {
        int shows = SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
        long last = SharePUtil.getLong(context, "admob_ad_show_last_time" + FileUtil.getKeySuffix(), 0);
        return shows < inter.maxShowTime && System.currentTimeMillis() - last >= inter.intervalTime * 1000L;
    }

    /** A weighted pick (all weights zero: an even one); -1 for an empty level. */
    public static int pick(int[] weights) {
        if (weights.length == 0) {
            return -1;
        }
        int total = 0;
        for (int weight : weights) {
            total += Math.max(weight, 0);
        }
        if (total == 0) {
            return AdUtils.randomInt(weights.length) - 1;
        }
        int draw = AdUtils.randomInt(total);
        for (int i = 0; i < weights.length; i++) {
            draw -= Math.max(weights[i], 0);
            if (draw <= 0) {
                return i;
            }
        }
        return weights.length - 1;
    }

    public void start(Context context, Class<?> screen, AdPlacementConfig.InterFlow flow, int index, int type) {
        Intent intent = new Intent(context, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("placementId", flow.slotId);
        intent.putExtra("slotName", flow.slotName);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void showSelfAd(Context context, List<SelfFlow> flows) {
        if (flows == null) {
            return;
        }
        int[] weights = new int[flows.size()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = flows.get(i).weight;
        }
        int picked = pick(weights);
        if (picked < 0) {
            return;
        }
        Intent intent = new Intent(context, SelfAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_selfadactivity", flows.get(picked));
        context.startActivity(intent);
    }

    /** An AdMob interstitial: a loaded one waits in FullScreenAdContainer until it is shown. */
    public void showAdmob(final Context context, AdPlacementConfig.InterFlow flow, final int index) {
        final FullScreenAdContainer container = FullScreenAdContainer.getInstance(context);
        if (container.hasAds()) {
            showFromContainer(context, container);
            return;
        }
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(flow.slotId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.putAd(FullScreenAdContainer.INTER_AD_TAG, ad);
                showFromContainer(context, container);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                MyLog.log(MyLog.TAG, "InterstitialAd--admob failed: " + errorCode);
                showInterAd(context, index + 1);
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    public void showFromContainer(Context context, FullScreenAdContainer container) {
        InterstitialAd ad = container.takeAd(FullScreenAdContainer.INTER_AD_TAG);
        if (ad == null) {
            return;
        }
        SharePUtil.putLong(context, "admob_ad_show_last_time" + FileUtil.getKeySuffix(), System.currentTimeMillis());
        SharePUtil.putInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(),
                SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0) + 1);
        ad.show();
    }
}
