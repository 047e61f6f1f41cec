/*
 * Runs a one-shot clean screen. Attaching to a window blocks touches, starts the nebula animation
 * and schedules showResult after BOOST_TIME. showResult swaps the boost layout for the result
 * layout, unblocks touches and schedules finish, which calls the listener. Both delayed steps go
 * through one main-looper Handler, so detaching removes whichever is still pending and no timer
 * reaches the listener after the view is gone. preloadAd gives the ad library adContainer, which
 * sits inside the result layout, and it only logs the outcome.
 */
package com.google.android.aio.view.CleanerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;

import com.google.android.aio.common.util.ImageUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.mgr.CleanMgr;
import com.google.android.aio.model.CleanerModel.Config;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.util.CleanerConfigUtil;

import mobi.melvono.adlibrary.R;

/**
 * The clean screen: the boost animation, touches blocked, then the result with the slot's ad and
 * a close button. It closes itself after the config's auto_close_cleaner_time (seconds).
 */
public class CleanerView extends TouchBlockableFrameLayout {
    /**
     * Length of the boost phase in ms. The animator is created with half of it (1000 ms), and
     * showResult runs at the full 2000 ms.
     */
    public static final long BOOST_TIME = 2000L;

    public interface CleanerViewListener {
        void onFinish();
    }

    public final boolean shortCut;
    public final String slotId;
    public final Config config;
    public final ConfigInfo configInfo;
    public final CleanerViewListener listener;
    /**
     * Main-looper handler, so the delayed runnables touch views on the UI thread.
     * onDetachedFromWindow can cancel them because it removes these same runnable instances.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NebulaAnimationLayout nebula;
    public ViewGroup adContainer;

    /**
     * Kept as a field so the same instance can be removed in onDetachedFromWindow.
     */
    public final Runnable showResult = new Runnable() {
        @Override
        public void run() {
            showResult();
        }
    };

    /**
     * Kept as a field for the same reason as showResult: removeCallbacks needs this exact
     * instance.
     */
    public final Runnable finish = new Runnable() {
        @Override
        public void run() {
            listener.onFinish();
        }
    };

    public CleanerView(Context context, boolean shortCut, String slotId, Config config,
                       ConfigInfo configInfo, CleanerViewListener listener) {
        super(context);
        this.shortCut = shortCut;
        this.slotId = slotId;
        this.config = config;
        this.configInfo = configInfo;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.cleanersdk_view_cleaner, this);
        // Falls back to the color resource when decoding the stored background path yields null.
        Bitmap background = ImageUtil.decodeFile(CleanMgr.getInstance(context).backgroundPath);
        if (background != null) {
            setBackground(new BitmapDrawable(getResources(), background));
        } else {
            setBackgroundColor(getResources().getColor(R.color.cleanersdk_background));
        }
        findViewById(R.id.cleanersdk_boost_title).setVisibility(
                CleanerConfigUtil.getAutoClean(configInfo).isBoostTitleVisible() ? VISIBLE : GONE);
        nebula = (NebulaAnimationLayout) findViewById(R.id.cleanersdk_nebula);
        adContainer = (ViewGroup) findViewById(R.id.cleanersdk_ad_container);
        // The close button finishes at once, without waiting for the auto-close timer. A pending
        // finish runnable is removed only when the view detaches.
        findViewById(R.id.cleanersdk_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFinish();
            }
        });
    }

    /** Loads the slot's ad into the result's container while the boost animation plays. */
    public void preloadAd() {
        final long start = System.currentTimeMillis();
        Ad ad = new Ad.Builder(getContext(), slotId).setAdContainer(adContainer).setWidth(320)
                .setHeight(250).setAutoPlay(false).setCancelable(false).build();
        AdAgent.getInstance().loadAd(getContext(), ad, new OnAdLoadListener() {
            @Override
            public void onAdLoaded(IAd ad) {
                CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "loadAd onAdLoaded slotId:" + slotId + " used:"
                        + (System.currentTimeMillis() - start) + "ms");
            }

            @Override
            public void onAdFailed(AdError error) {
                CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "loadAd onAdFailed slotId:" + slotId);
            }

            @Override
            public void onInterstitialLoaded(WrapInterstitialAd ad) {
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Touches stay blocked for the whole boost, and showResult re-enables them.
        setBlockTouch(true);
        nebula.createAnimator(BOOST_TIME / 2).start();
        // Each attach schedules its own showResult and detach removes it, so a re-attached view
        // starts the boost again.
        handler.postDelayed(showResult, BOOST_TIME);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(showResult);
        handler.removeCallbacks(finish);
    }

    /**
     * Cancels the animator before hiding its layout, then fills the result text with CleanMgr's
     * lastCleanedCount.
     */
    public void showResult() {
        if (nebula.animator != null) {
            nebula.animator.cancel();
        }
        findViewById(R.id.cleanersdk_boost_layout).setVisibility(GONE);
        findViewById(R.id.cleanersdk_result_layout).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.cleanersdk_result_text)).setText(getResources().getString(
                R.string.cleanersdk_result, CleanMgr.getInstance(getContext()).lastCleanedCount));
        setBlockTouch(false);
        // The auto-close time is in seconds, and multiplying by 1000L in long arithmetic gives ms.
        // For example, 3 becomes a finish 3000 ms after the result shows.
        handler.postDelayed(finish, CleanerConfigUtil.getAutoClean(configInfo).getAutoCloseCleanerTime() * 1000L);
    }
}
