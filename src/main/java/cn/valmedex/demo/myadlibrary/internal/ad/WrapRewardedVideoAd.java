/*
 * Holds a rewarded video from the Google Mobile Ads, Facebook or Appnext SDK, with a random UUID
 * and the slot's AdNode. Each constructor sets one network field. The class has no show method and
 * records nothing toward the slot limits, so callers use the network objects directly.
 */
package cn.valmedex.demo.myadlibrary.internal.ad;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.facebook.ads.RewardedVideoAd;

import java.util.UUID;

/**
 * 给rewardedAd广告添加一个装饰类，为后续对广告进行统计提供方便
 */

public class WrapRewardedVideoAd {

    public com.google.android.gms.ads.reward.RewardedVideoAd gmsAd;
    public RewardedVideoAd facebookAd = null;
    public RewardedVideo appnextAd;

    public Context context;
    public String uuid;
    public AdNode adNode;

    /**
     * Only appnextAd is set here. gmsAd and facebookAd keep their default null.
     */
    public WrapRewardedVideoAd(Context context, RewardedVideo ad, AdNode adNode) {
        this.appnextAd = ad;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }

    public WrapRewardedVideoAd(Context context, RewardedVideoAd ad, AdNode adNode) {
        this.facebookAd = ad;
        this.gmsAd = null;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }
    public WrapRewardedVideoAd(Context context, com.google.android.gms.ads.reward.RewardedVideoAd ad, AdNode adNode) {
        this.gmsAd = ad;
        this.facebookAd = null;
        this.context = context;
        uuid = UUID.randomUUID().toString();
        this.adNode = adNode;
    }
}
