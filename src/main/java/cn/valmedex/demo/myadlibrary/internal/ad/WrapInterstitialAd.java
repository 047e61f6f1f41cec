/*
 * Wraps an interstitial from one of five networks together with a random UUID and the slot's
 * AdNode. Each constructor sets one network field. show calls that network's own show method. It
 * then records the show through AdLimitManger with the node's frequency, daily_times and
 * flow_daily_times, the same limits Ad.isLimitSatisfied checks before the next load.
 */
package cn.valmedex.demo.myadlibrary.internal.ad;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.utils.AdLimitManger;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.UUID;

/**
 * ad 对原生系统自带的ad添加一个包装类，以便于，对系统自带的ad进行统计，以及设置展示时间
 */

public class WrapInterstitialAd {

    public com.google.android.gms.ads.InterstitialAd gmsAd;
    public Interstitial appnextAd;
    public PublisherInterstitialAd publisherAd;
    public InterstitialAd facebookAd = null;
    public com.mineto.interstitial.InterstitialAd minetoAd;

    public Context context;
    public String uuid;
    public AdNode adNode;
    public WrapInterstitialAd(Context context, Interstitial ad, AdNode adNode) {
        this.appnextAd = ad;
        this.context = context;
        // Each wrapper gets its own random UUID, which getId returns, so two wrappers of the same
        // slot have different ids.
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }

    public WrapInterstitialAd(Context context, InterstitialAd ad, AdNode adNode) {
        this.facebookAd = ad;
        this.gmsAd = null;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }
    public WrapInterstitialAd(Context context, com.google.android.gms.ads.InterstitialAd ad, AdNode adNode) {
        this.gmsAd = ad;
        this.facebookAd = null;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }
    public WrapInterstitialAd(Context context, PublisherInterstitialAd ad, AdNode adNode) {
        this.publisherAd = ad;
        this.facebookAd = null;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }
    public WrapInterstitialAd(Context context, com.mineto.interstitial.InterstitialAd ad, AdNode adNode) {
        this.minetoAd = ad;
        this.gmsAd =  null;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }

    public String getId() {
        return uuid;
    }


    /**
     * The body is empty, so a listener passed here is never stored or called.
     */
    public void setOnClickListener(OnAdClickListener listener) {

    }

    /**
     * 展示
     */
    public void show() {
        // Checks networks in a fixed order: facebook, gms, appnext, publisher, mineto. The
        // constructors set only one field, so the order matters only if fields are assigned
        // directly.
        if (facebookAd != null) {
            facebookAd.show();
        } else if (gmsAd != null) {
            gmsAd.show();
        } else if (appnextAd != null) {
            appnextAd.showAd();
        }else if(publisherAd != null){
            publisherAd.show();
        }else if(minetoAd != null){
           minetoAd.show();
        }

        MyLog.info(MyLog.TAG, "存储广告位显示时间：" + adNode.slot_id);
        // Recording runs after the dispatch even when no network field is set, so a call counts
        // against the slot's limits in any case.
        AdLimitManger.recordShowTime(context, adNode.slot_id, adNode.frequency, adNode.daily_times);
        AdLimitManger.recordFlowShow(context, adNode.slot_id, adNode.flow_daily_times);
        // Drops the context after recording. A later call to show on this wrapper would pass a
        // null context to AdLimitManger.
        context = null;
    }

}
