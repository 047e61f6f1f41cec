package cn.valmedex.demo.myadlibrary.internal.ad;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * 广告拉取的回调，开发者可以展示广告或者加载广告失败的情况
 * OnAdInnerLoadListener 提供了广告加载状态的回调接口
 */


public interface OnAdInnerLoadListener {

    /**
     * 通知Ad被加载
     *
     * @param ad - 被加载的广告
     */
    void onAdLoaded(IAd ad);

    /**
     * 通知广告加载失败
     *
     * @param error - 返回广告错误码
     */
    void onAdFailed(AdError error);

    /**
     * 通知广告被展示
     *
     * @param ad - 被显示的广告
     */
    void onAdShown(IAd ad);

    /**
     * 奖励(激励视频结束获得奖励)
     *
     * @param reward - 奖励发放
     */
    void onReward(final RewardItem reward) ;

    //全屏
    void onInterstitialLoaded(WrapInterstitialAd ad);
    //插播激励
    void onRewardedVideoLoaded(WrapRewardedVideoAd ad);

    /**
     * 激励视频开始播放
     */
    void onAdStarted();

    /**
     * 激励视频结束播放
     */
    void onAdCompleted();

    /**
     * 进度条变化
     */
    void onProgress(int percentDone);

    /**
     * 通知广告被关闭
     */
    void onAdClosed();
    /**
     * 通知广告被打开
     */
    void onAdOpened();

    /**
     * 通知广告超时
     */
    void onAdTimeout();
}
