/*
 * Subclasses supply the request, the listener and prepareAd. On a fill, loadAd sets creative,
 * config, privacyInfo and loadTime before prepareAd runs, so prepareAd and later
 * canTrackImpression can rely on them. The web view is put in AdWebViewCache under the creative
 * id, so a later get with that id finds the view already loading the creative.
 */
package com.mineto.core.ad;

import android.content.Context;

import com.mineto.AdListener;
import com.mineto.MinetoAdError;
import com.mineto.core.ad.model.AdConfig;
import com.mineto.core.ad.model.AdCreative;
import com.mineto.core.ad.model.PrivacyInfo;
import com.mineto.core.ad.request.AdRequest;
import com.mineto.core.ad.web.AdWebView;
import com.mineto.core.ad.web.AdWebViewCache;
import com.mineto.core.service.AdActionHandler;
import com.mineto.core.service.SdkManager;
import com.mineto.core.task.TaskExecutor;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdResponse;
import com.mineto.internal.util.DeviceUtils;

/**
 * Loading for banner and interstitial. Checks network (2006), app key (2001) and request rate
 * (2003), sends createAdRequest's request, keeps creative, config and privacy, loads the creative
 * into a cached web view, then prepareAd and the listener's onAdFilled(creative id), the fill
 * callback.
 * Every callback reaches the listener on the main thread, read when it fires.
 */
public abstract class BaseAd {

    public Context context;
    public String placementId;
    /**
     * creative, config and privacyInfo are set together on a fill. They stay null until then and
     * this class never clears them.
     */
    public AdCreative creative;
    public AdConfig config;
    public PrivacyInfo privacyInfo;
    /**
     * Wall-clock ms of the last fill. canTrackImpression measures the validity window from it.
     */
    public long loadTime;

    public BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public abstract void prepareAd();

    public abstract AdListener getAdListener();

    public abstract AdRequest createAdRequest(String placementId);

    /**
     * Each failing check returns before the next one. canRequest also records the request time, so
     * it has to stay the last check before send; otherwise a request refused for network or key
     * would still use up the rate slot.
     */
    public void loadAd() {
        if (!DeviceUtils.isNetworkAvailable(context)) {
            reportFailure(new MinetoAdError(2006));
            return;
        }
        if (!SdkManager.getInstance().hasAppKey()) {
            reportFailure(new MinetoAdError(2001));
            return;
        }
        if (!SdkManager.getInstance().canRequest(context)) {
            reportFailure(new MinetoAdError(2003, "Request frequently"));
            return;
        }
        createAdRequest(placementId).send(new AdRequest.Callback() {
            @Override
            public void onFailure(int code, String msg) {
                reportFailure(new MinetoAdError(code, msg));
            }

            @Override
            public void onSuccess(AdResponse response) {
                // Only the first ad is used, and an empty list gives null, which leads to the 2002
                // failure. For example, a code 0 answer without data parses to an empty response
                // and ends here.
                AdItem item = response.getAds().isEmpty() ? null : response.getAds().get(0);
                // instanceof also rejects a null creative or info, which AdRequest.build returns
                // when the JSON lacks that object.
                if (item == null || !(item.getCreative() instanceof AdCreative) || !(item.getInfo() instanceof AdConfig)
                        || response.getPrivacy() == null) {
                    reportFailure(new MinetoAdError(2002));
                    return;
                }
                creative = (AdCreative) item.getCreative();
                config = (AdConfig) item.getInfo();
                privacyInfo = response.getPrivacy();
                // Stamped before prepareAd, so the subclass sees the new loadTime.
                loadTime = System.currentTimeMillis();
                AdWebView webView = new AdWebView(context);
                webView.loadContent(creative.getContent());
                AdWebViewCache.getInstance().put(creative.getId(), webView);
                prepareAd();
                if (getAdListener() != null) {
                    getAdListener().onAdFilled(creative.getId());
                }
            }
        });
    }

    /**
     * Goes through TaskExecutor.post, so the early failures raised synchronously inside loadAd
     * reach the listener on the main thread, like the request's own failures.
     */
    public final void reportFailure(final MinetoAdError error) {
        TaskExecutor.post(() -> {
            if (getAdListener() != null) {
                getAdListener().onAdFailed(error);
            }
        });
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * A loaded ad within its valid duration.
     */
    public boolean canTrackImpression() {
        // False before any fill. A validDuration of 0, from a missing JSON key, makes isValid fail
        // unless the clock has moved back.
        return creative != null && config != null && AdActionHandler.getInstance().isValid(config.getValidDuration(), loadTime);
    }

    public AdCreative getCreative() {
        return creative;
    }

    public AdConfig getConfig() {
        return config;
    }

    public PrivacyInfo getPrivacyInfo() {
        return privacyInfo;
    }
}
