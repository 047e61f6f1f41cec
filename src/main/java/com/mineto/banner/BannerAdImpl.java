/*
 * Drives one banner ad. prepareAd registers the banner view with a viewability tracker; when the
 * tracker reports the view visible, trackImpression shows the creative's web view, adds the
 * AdChoice icon, fires the impression URLs and onAdLoaded, then stops tracking. Taps in the web
 * view go through handleUrl to click tracking, the configured click action and adClicked. The
 * impressionSent flag and the trackedKeys list together keep each ad to a single impression.
 */
package com.mineto.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mineto.AdListener;
import com.mineto.core.ad.BaseAd;
import com.mineto.core.ad.model.AdCreative;
import com.mineto.core.ad.request.AdRequest;
import com.mineto.core.ad.web.AdWebView;
import com.mineto.core.ad.web.AdWebViewCache;
import com.mineto.core.ad.web.WebViewHost;
import com.mineto.core.service.AdActionHandler;
import com.mineto.core.service.ClickTracker;
import com.mineto.internal.ad.AdChoiceCallback;
import com.mineto.internal.ad.ViewabilityTracker;
import com.mineto.nativead.AdChoiceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerAdImpl extends BaseAd implements AdChoiceCallback, ViewabilityTracker.Listener<AdCreative> {

    public Context context;
    public ViewabilityTracker visibilityTracker;
    public BannerAdListener adListener;

    public BannerView bannerView;

    /**
     * Set before the first trackImpression call and never cleared, so after the first visible
     * report canTrackImpression stays false for the life of this object.
     */
    public boolean impressionSent;
    /**
     * Creative ids already handled. An id is recorded before the ownership check, so even a view
     * that is rejected uses up that creative's one chance.
     */
    public List<String> trackedKeys = new ArrayList<>();

    public BannerAdImpl(Context context, BannerView bannerView, String placementId) {
        super(context, placementId);
        this.context = context;
        this.bannerView = bannerView;
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    @Override
    public AdRequest createAdRequest(String placementId) {
        // Banner requests always ask for 320 by 50, the same figures as the container's default
        // size in dp.
        return new AdRequest(placementId, 320, 50);
    }

    @Override
    public void onEvent(ViewabilityTracker.Event<Object> trackedView) {
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    @Override
    public void onVisibilityChanged(Map<View, AdCreative> visibleViews, Map<View, AdCreative> invisibleViews) {
        // Ignores the report once an impression was sent, when BaseAd forbids tracking, or when
        // nothing is visible.
        if(!canTrackImpression() || impressionSent || visibleViews == null || visibleViews.size() <= 0) {
            return;
        }
        // impressionSent is set inside the loop but every visible view is still passed on; the
        // trackedKeys check in trackImpression stops a second impression for the same creative.
        for(View view : visibleViews.keySet()) {
            impressionSent = true;
            trackImpression(view, visibleViews.get(view));
        }
    }

    @Override
    public void prepareAd() {
        // Sets the listener before registering the view, so reports from the tracker reach
        // onVisibilityChanged.
        if(visibilityTracker == null || bannerView != null) {
            visibilityTracker = new ViewabilityTracker<>(context);
            visibilityTracker.setListener(this);
            visibilityTracker.track(bannerView, getCreative());
        }
    }

    /**
     * Shows and counts the ad once per creative id. The web view is added before the AdChoice
     * icon, so the icon sits above the creative; impression URLs and onAdLoaded follow, and the
     * tracker is then untracked and destroyed.
     */
    public final void trackImpression(View view, AdCreative creative) {
        if(creative != null && !trackedKeys.contains(creative.getId())) {
            trackedKeys.add(creative.getId());
            // Only the view registered for this ad counts as an impression
            if(visibilityTracker.getOwnerId(view) != System.identityHashCode(this)) {
                return;
            }

            showCreativeView();
            addAdChoice();
            AdActionHandler.getInstance().track(getCreative().getImpressionUrls());
            if(getAdListener() != null) {
                getAdListener().onAdLoaded();
            }

            if(visibilityTracker != null) {
                visibilityTracker.untrack(view);
                visibilityTracker.destroy();
            }
        }
    }

    @Override
    public boolean canTrackImpression() {
        // Adds the local impressionSent flag to BaseAd's own check.
        return !impressionSent && super.canTrackImpression();
    }

    @Override
    public int getAdChoiceWidth() {
        // Width and height are 0 when the ad carries no privacy info.
        return getPrivacyInfo() != null ? getPrivacyInfo().getWidth() : 0;
    }

    @Override
    public int getAdChoiceHeight() {
        return getPrivacyInfo() != null ? getPrivacyInfo().getHeight() : 0;
    }

    @Override
    public void onAdChoiceClick() {
        if(getPrivacyInfo() != null) {
            AdActionHandler.getInstance().track(getPrivacyInfo().getTrackingUrls());
        }
    }

    @Override
    public String getAdChoiceIconUrl() {
        return getPrivacyInfo() != null ? getPrivacyInfo().getTitle() : "";
    }

    /**
     * 添加adChoice icon,如果开启
     */
    public final void addAdChoice() {
        // Added only when the config enables AdChoice; with match-parent params and gravity END,
        // the icon's frame fills the banner and aligns to its end edge.
        if(getConfig().isAdChoiceEnabled()){
            AdChoiceView adChoiceView = new AdChoiceView(context);
            adChoiceView.setAdChoiceCallBack(this);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.END;
            bannerView.addView(adChoiceView, layoutParams);
        }
    }

    // Reuses the cached web view of the creative when possible and adds it to the banner
    public final void showCreativeView(){
        AdWebView creativeView = AdWebViewCache.getInstance().get(getCreative().getId());
        if(creativeView == null || creativeView.isDestroyed()){
            creativeView = new AdWebView(context);
            creativeView.loadContent(getCreative().getContent());
        }
        // A view can have only one parent, so a cached web view is detached from its old parent
        // first; addView would otherwise throw.
        ViewGroup par = (ViewGroup)creativeView.getParent();
        if(par != null){
            par.removeView(creativeView);
        }
        bannerView.addView(creativeView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        creativeView.setWebViewHost(new WebViewHost() {
            @Override
            public boolean handleUrl(String url) {
                // A non-empty click URL on the creative overrides the URL the web view asked to
                // open; for example, a tapped link opens the creative's click URL whenever one is
                // set.
                String clickUrl = url;
                if (!TextUtils.isEmpty(getCreative().getClickUrl())) {
                    clickUrl = getCreative().getClickUrl();
                }

                if (getCreative() != null && getConfig() != null) {
                    ClickTracker.getInstance().trackClick(getCreative().getClickTrackingUrls());
                    AdActionHandler.getInstance().handleClick(clickUrl, getConfig().getClickAction(), getCreative().getClickExtra());
                    if (getAdListener() != null) {
                        getAdListener().adClicked();
                    }

                }
                // Reports every URL as handled, including when creative or config is missing and
                // nothing else happens.
                return true;
            }
        });
    }
}
