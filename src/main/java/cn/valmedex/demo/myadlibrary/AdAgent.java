package cn.valmedex.demo.myadlibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import cn.valmedex.demo.myadlibrary.internal.AdAdmobInstance;
import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.NativeAdViewManager;
import cn.valmedex.demo.myadlibrary.internal.cache.CacheManager;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsListener;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.google.android.aio.common.util.MonitorUtil;
import com.google.android.gms.ads.MobileAds;
import com.mineto.MinetoSDK;

/**
 * The ad library's entry: init starts the networks and fetches the ad config; loadAd fills a
 * slot (see Ad.loadAd and FlowAdManager); the rest answers questions about slots.
 */
public class AdAgent {
    private static final AdAgent instance = new AdAgent();
    public static final String APP_COUNTRY_CODE = "APP_COUNTRY_CODE";
    public static final String AD_CLICK_TIME = "ad_click_time";

    public Context context;
    /** When set, the background of every native ad's call-to-action. */
    public Drawable drawable;

    public static AdAgent getInstance() {
        return instance;
    }

    public void initWithChannel(Context context, String admobAppId, String minetoAppKey, String configUrl,
                                String channel, String subChannel, String installChannel, DotAdEventsListener listener) {
        this.context = context.getApplicationContext();
        DotAdEventsManager.getInstance(this.context).setListener(listener);
        MobileAds.initialize(this.context, admobAppId);
        MinetoSDK.getInstance().init(this.context, minetoAppKey);
        NativeAdViewManager.initLayouts();
        AdConfigLoader.getInstance(this.context).load(configUrl);
        this.context.startService(new Intent(this.context, LoadConfigService.class));
        AdAdmobInstance.getInstance().init(this.context);
    }

    /**
     * Fills the Ad's slot if the slot is open and ads aren't banned today; the listener hears how
     * it went.
     */
    public void loadAd(Context context, Ad ad, OnAdLoadListener listener) {
        AdNode adNode = Ad.getAdNode(ad);
        if (adNode == null || !Boolean.TRUE.equals(adNode.open_status) || MonitorUtil.isAdBanned(context)) {
            MyLog.info(MyLog.TAG, "slot unknown, closed or banned: " + ad.adId);
            return;
        }
        Ad.getFlowAdManager(ad).setAdListener(listener);
        ad.loadAd();
    }

    /** Whether a loaded native ad of the slot is waiting, not yet expired. */
    public boolean isCached(String slotId) {
        return CacheManager.getInstance().isCached(slotId);
    }

    public String getCountryCode() {
        String code = context == null ? null : SharePUtil.getString(context, APP_COUNTRY_CODE, "");
        return code == null ? "" : code;
    }

    public AdNode getAdNode(Context context, String slotId) {
        return AdConfigLoader.getInstance(context).getAdNode(slotId);
    }

    public void saveClickTime(Context context) {
        SharePUtil.putLong(context, AD_CLICK_TIME, System.currentTimeMillis());
    }
}
