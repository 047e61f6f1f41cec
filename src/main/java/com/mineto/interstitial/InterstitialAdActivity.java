/*
 * Full-screen activity that displays one interstitial creative. The creative, config and privacy
 * info come from the launch intent, or from the saved bundle after recreation, and the matching
 * InterstitialCallback is looked up in InterstitialAdCache by creative id. buildView stacks the
 * creative's web view, an optional AdChoice icon and a close button, then reports the show to the
 * callback. Clicks go to the callback and close the activity; onDestroy reports dismissal and
 * clears both caches unless state was saved.
 */
package com.mineto.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mineto.core.ad.model.AdConfig;
import com.mineto.core.ad.model.AdCreative;
import com.mineto.core.ad.model.PrivacyInfo;
import com.mineto.core.ad.web.AdWebView;
import com.mineto.core.ad.web.AdWebViewCache;
import com.mineto.core.ad.web.WebViewHost;
import com.mineto.core.service.AdActionHandler;
import com.mineto.internal.ad.AdChoiceCallback;
import com.mineto.internal.util.DeviceUtils;
import com.mineto.nativead.AdChoiceView;

public class InterstitialAdActivity extends Activity implements AdChoiceCallback {
    public AdCreative creative;
    public PrivacyInfo privacy;
    public AdConfig config;

    /**
     * True after onSaveInstanceState until the activity starts again. onDestroy then skips
     * teardown, so the cache entries survive recreation and restoreFromBundle can find them again.
     */
    public boolean stateSaved;

    public FrameLayout rootLayout;
    public AdWebView webView;
    /**
     * Null when the cache holds no entry for the creative id; clicks, shows and dismissal are then
     * not reported.
     */
    public InterstitialCallback adController;
    public CloseButton closeButton;

    @Override
    public int getAdChoiceWidth() {
        return privacy != null ? privacy.getWidth() : 0;
    }

    @Override
    public int getAdChoiceHeight() {
        return privacy != null ? privacy.getHeight() : 0;
    }

    @Override
    public void onAdChoiceClick() {
        if (privacy != null) {
            AdActionHandler.getInstance().track(privacy.getTrackingUrls());
        }
    }

    @Override
    public String getAdChoiceIconUrl() {
        return privacy != null ? privacy.getTitle() : "";
    }

    /**
     * Window features must be requested before setContentView, which is why the flags come first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        rootLayout = new FrameLayout(this);
        setContentView(rootLayout);
        // A saved bundle takes priority over the intent, so after recreation the ad is rebuilt
        // from saved state.
        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
        } else {
            loadFromIntent(getIntent());
        }
    }

    public final void buildView() {
        // All three parcelables are required; if any is missing, the root layout stays empty and
        // no close button is added.
        if (creative != null && config != null && privacy != null) {
            applyOrientation(config.getOrientation());
            // Reuses the cached web view for the creative so its content is not loaded again; a
            // missing or destroyed one is rebuilt from the creative's content.
            webView = AdWebViewCache.getInstance().get(creative.getId());
            if (webView == null || webView.isDestroyed()) {
                webView = new AdWebView(this);
                webView.loadContent(creative.getContent());
            }


            // Detaches the web view from any previous parent, since a view may have only one.
            ViewGroup par = (ViewGroup) webView.getParent();
            if (par != null) {
                par.removeView(webView);
            }
            // Children are added in order, so the web view is at the bottom,
            // then the AdChoice icon, then the close button on top.
            rootLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setWebViewHost(new WebViewHost() {
                @Override
                public boolean handleUrl(String url) {
                    // With no callback, the click is swallowed and the activity stays open.
                    if (adController != null) {
                        adController.onClicked(url);
                        InterstitialAdActivity.this.finish();
                    }
                    return true;
                }
            });

            if (config.isAdChoiceEnabled()) {
                AdChoiceView adChoiceView = new AdChoiceView(this);
                adChoiceView.setAdChoiceCallBack(this);
                rootLayout.addView(adChoiceView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // onShown runs on every build, including after recreation and onNewIntent;
            // InterstitialAdImpl guards against counting more than once.
            if (adController != null) {
                adController.onShown();
            }

            // Close button is 25 by 25 dp, pinned to the top right corner.
            closeButton = new CloseButton(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DeviceUtils.dpToPx(this, 25.0F),
                    DeviceUtils.dpToPx(InterstitialAdActivity.this, 25.0F)
            );

            params.gravity = Gravity.TOP | Gravity.RIGHT;
            closeButton.setLayoutParams(params);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            rootLayout.addView(closeButton);
        }
    }

    /**
     * Orientation 0 locks portrait and 1 locks landscape; any other value leaves the requested
     * orientation unchanged.
     */
    public final void applyOrientation(int orientation) {
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Clears stateSaved so a destroy after this load runs the full teardown. The intent extras use
     * the same keys as the saved bundle.
     */
    public final void loadFromIntent(Intent intent) {
        stateSaved = false;
        if (intent != null) {
            creative = intent.getParcelableExtra("ad_creative");
            config = intent.getParcelableExtra("ad_config");
            privacy = intent.getParcelableExtra("ad_privacy");
            if (creative != null) {
                adController = InterstitialAdCache.getInstance().getAd(creative.getId());
            }
        }
        buildView();
    }

    public final void restoreFromBundle(Bundle bundle) {
        creative = bundle.getParcelable("ad_creative");
        config = bundle.getParcelable("ad_config");
        privacy = bundle.getParcelable("ad_privacy");
        if (creative != null) {
            adController = InterstitialAdCache.getInstance().getAd(creative.getId());
        }
        buildView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's ad replaces the shown one: its views go, and its web view with its
        // cache entry.
        rootLayout.removeAllViews();
        // creative is dereferenced here whenever webView is set; buildView assigns webView only
        // when creative is non-null.
        if (webView != null) {
            AdWebViewCache.getInstance().remove(creative.getId());
            webView.destroy();
        }
        loadFromIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared on start so that, once the activity runs again, a later destroy does the full
        // teardown.
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        // restoreFromBundle reads back the same three keys.
        outState.putParcelable("ad_creative", creative);
        outState.putParcelable("ad_config", config);
        outState.putParcelable("ad_privacy", privacy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stateSaved) {
            return;
        }

        // Reached only when no state was saved, so a recreation does not report dismissal.
        if (adController != null) {
            adController.onDismissed();
        }

        // Both cache entries are removed, so a later activity for the same creative id finds
        // neither a callback nor a web view.
        if (creative != null) {
            AdWebViewCache.getInstance().remove(creative.getId());
            InterstitialAdCache.getInstance().removeAd(creative.getId());
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
