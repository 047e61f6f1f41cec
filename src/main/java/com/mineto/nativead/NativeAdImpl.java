/*
 * Loads one native ad, binds it to the caller's views, and reports clicks and a single impression.
 * requestAd checks network, app key and request rate, then fills adData, extra, creative and
 * adInfo from the response and stamps lastRequestTime. registerViews wires clicks and hands one
 * view to a ViewabilityTracker, whose visibility callback leads to trackImpression. The same
 * object serves as the AdChoiceCallback, reading the AdChoice fields. Outcomes go to the
 * NativeAdListener, and nothing is reported while it is null.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.MinetoAdError;
import com.mineto.core.ad.request.AdRequest;
import com.mineto.core.service.AdActionHandler;
import com.mineto.core.service.ClickTracker;
import com.mineto.core.service.SdkManager;
import com.mineto.core.task.TaskExecutor;
import com.mineto.internal.ad.AdChoiceCallback;
import com.mineto.internal.ad.ViewabilityTracker;
import com.mineto.internal.ad.model.AdChoiceData;
import com.mineto.internal.ad.model.AdExtra;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdResponse;
import com.mineto.internal.ad.request.RequestParams;
import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.UrlUtils;
import com.mineto.internal.util.DeviceUtils;
import com.mineto.internal.util.PackageUtils;
import com.mineto.nativead.bean.AdInfo;
import com.mineto.nativead.bean.NativeCreative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeAdImpl implements View.OnClickListener, AdChoiceCallback, ViewabilityTracker.Listener<NativeCreative> {

  public String placementId;
  public AdChoiceData adData;
  public AdExtra extra;

  public Context context;
  public NativeAdListener adListener;

  public AdInfo adInfo;
  public NativeCreative creative;

  public boolean destroyed;
  /**
   * Becomes true only when an impression is reported to a listener; it then stops all further
   * impression handling.
   */
  public boolean impressed;

  /**
   * Wall-clock milliseconds of the last successful load; it stays 0 until one happens and feeds
   * the validity check in canTrackImpression.
   */
  public long lastRequestTime;
  public ViewabilityTracker visibilityTracker;
  public NativeAd nativeAd;
  /**
   * Creative ids already handled by trackImpression. An id is added before the owner check, so a
   * view owned by another ad still marks that id as done.
   */
  public List<String> reportedKeys = new ArrayList<>();

  public NativeAdImpl(Context context, String placementId, NativeAd nativeAd) {
    this.context = context;
    this.placementId = placementId;
    this.nativeAd = nativeAd;
  }

  public String getIconUrl() {
    return creative != null ? creative.getIconUrl() : null;
  }

  public void registerViews(View parentView, MediaView mediaView, List<View> clickableViews) {
    TaskExecutor.checkThread();

    // Error 2007 is reported only when both views are null; a null parentView is fine when
    // mediaView is given.
    if (parentView == null && mediaView == null) {
      if (adListener != null) {
        adListener.onError(nativeAd, new MinetoAdError(2007, "parentView and mediaView are null"));
      }
      return;
    }

    if (clickableViews == null || clickableViews.size() == 0) {
      if (adListener != null) {
        adListener.onError(nativeAd, new MinetoAdError(2007, "clickableViews is null"));
      }
      return;
    }

    // Null entries in clickableViews are skipped.
    for (View view : clickableViews) {
      if (view != null) {
        view.setOnClickListener(this);
      }
    }

    // A tracker destroyed after an earlier impression is replaced here, so registering again gets
    // a working one.
    if (visibilityTracker == null || visibilityTracker.isDestroyed()) {
      visibilityTracker = new ViewabilityTracker(context);
    }
    visibilityTracker.start();
    visibilityTracker.setListener(this);
    // Only one view is tracked: mediaView when given, otherwise parentView. With both given, the
    // impression depends on mediaView's visibility alone.
    if (mediaView == null) {
      visibilityTracker.track(parentView, creative);
    } else {
      mediaView.setOnClickListener(this);
      mediaView.setNativeCreative(creative);
      visibilityTracker.track(mediaView, creative);
    }
  }

  @Override
  public void onEvent(ViewabilityTracker.Event<Object> event) {

  }

  @Override
  public void onVisibilityChanged(Map<View, NativeCreative> visibleViews, Map<View, NativeCreative> invisibleViews) {
    // Returns early once an impression is reported, or when the ad is unloaded, destroyed or past
    // its valid duration.
    if (!canTrackImpression() || impressed) {
      return;
    }
    if (visibleViews != null && visibleViews.size() > 0) {
      Set<View> viewSet = visibleViews.keySet();
      // Each visible view is checked; reportedKeys keeps a creative from being handled twice.
      for (View view : viewSet) {
        NativeCreative creative = visibleViews.get(view);
        trackImpression(view, creative);
      }
    }
  }

  public final void trackImpression(View view, NativeCreative creative) {
    if (creative != null && !reportedKeys.contains(creative.getId())) {
      reportedKeys.add(creative.getId());
      // only the ad that registered this view reports its impression
      if (visibilityTracker.getOwnerId(view) != System.identityHashCode(this)) {
        return;
      }
      // The impression URL is fired even when no listener is set.
      AdActionHandler.getInstance().track(Collections.singletonList(creative.getImpressionUrl()));
      // impressed is set only when a listener exists; without one, only reportedKeys and the
      // tracker teardown below prevent repeats.
      if (adListener != null) {
        impressed = true;
        adListener.onAdImpression(nativeAd);
      }
      // After the impression the view is untracked, and the tracker is destroyed and cleared, so a
      // later registerViews must build a new one.
      if (visibilityTracker != null) {
        visibilityTracker.untrack(view);
        visibilityTracker.destroy();
        visibilityTracker = null;
      }
    }
  }

  @Override
  public int getAdChoiceWidth() {
    // 0 means no AdChoice data has been loaded.
    return adData != null ? adData.getWidth() : 0;
  }

  @Override
  public int getAdChoiceHeight() {
    return adData != null ? adData.getHeight() : 0;
  }

  @Override
  public void onAdChoiceClick() {
    if (adData != null) {
      AdActionHandler.getInstance().track(Collections.singletonList(adData.getClickUrl()));
    }
  }

  @Override
  public String getAdChoiceIconUrl() {
    return adData != null ? adData.getIconUrl() : "";
  }

  public void loadImage(ImageView imageView, String url) {
    ImageLoader.with(context).load(UrlUtils.resolve(url)).into(imageView);
  }

  public void setAdListener(NativeAdListener listener) {
    this.adListener = listener;
  }

  /**
   * title
   */
  public String getTitle() {
    return creative != null ? creative.getTitle() : null;
  }

  /**
   * on click
   */
  @Override
  public void onClick(View v) {
    // Clicks do nothing until a load has filled creative and adInfo. Steps run in order: handle
    // the click URL, fire click tracking, then notify the listener.
    if (creative != null && adInfo != null) {
      AdActionHandler.getInstance().handleClick(creative.getClickUrl(), adInfo.getClickType(), creative.getPackageName());
      ClickTracker.getInstance().trackClick(Collections.singletonList(creative.getClickTrackingUrl()));
      if (adListener != null) {
        adListener.onAdClicked(nativeAd);
      }
    }
  }

  /**
   * detail text.
   */
  public String getDescription() {
    return creative != null ? creative.getDescription() : null;
  }

  public void requestAd() {
    // Checks run in order: network (2006), app key (2001), request rate (2003). The first failure
    // is reported and no request is sent.
    if (!DeviceUtils.isNetworkAvailable(context)) {
      if (adListener != null) {
        adListener.onError(nativeAd, new MinetoAdError(2006, "Connection Error"));
      }
      return;
    }

    if (!SdkManager.getInstance().hasAppKey()) {
      if (adListener != null) {
        adListener.onError(nativeAd, new MinetoAdError(2001, "App key is null"));
      }
      return;
    }
    if (!SdkManager.getInstance().canRequest(context)) {
      if (adListener != null) {
        adListener.onError(nativeAd, new MinetoAdError(2003, "Request frequently"));
      }
      return;
    }

    new AdRequest<>(NativeCreative.class, AdInfo.class, new AdRequest.Callback() {
      @Override
      public void onFailure(int errorCode, String message) {
        // Failure codes and messages from the request are passed to the listener unchanged.
        if (adListener != null) {
          adListener.onError(nativeAd, new MinetoAdError(errorCode, message));
        }
      }

      @Override
      public void onSuccess(AdResponse response) {
        if (response != null) {
          // adData and extra are replaced on every non-null response, even when the response holds
          // no usable ad.
          adData = response.getAdChoice();
          extra = response.getExtra();

          if (response.getAds() != null && response.getAds().size() > 0) {
            // Only the first ad in the response is used.
            AdItem adsInfo = (AdItem) response.getAds().get(0);
            if (adsInfo != null && adsInfo.getCreative() instanceof NativeCreative) {
              creative = (NativeCreative) adsInfo.getCreative();
            }
            if (adsInfo != null && adsInfo.getInfo() instanceof AdInfo) {
              adInfo = (AdInfo) adsInfo.getInfo();
            }
            // The load succeeds only when AdChoice data, info and creative are all present and the
            // creative's package is not installed. Every other path falls through to error 2002.
            if (adData != null && adInfo != null && creative != null) {

              if((!PackageUtils.isInstalled(context, creative.getPackageName()))){
                // Marks the start of the validity window checked in canTrackImpression; the cover
                // image is preloaded before the listener is told.
                lastRequestTime = System.currentTimeMillis();
                AdActionHandler.getInstance().preload(creative.getCoverUrl());
                if (adListener != null) {
                  adListener.onAdLoaded(nativeAd);
                }
                return;
              }
            }
          }
        }
        if (adListener != null) {
          adListener.onError(nativeAd, new MinetoAdError(2002, "No Ads"));
        }

      }
    }, new RequestParams(placementId, 1));

  }

  public boolean canTrackImpression() {
    // Passes the ad's valid duration and lastRequestTime to AdActionHandler.isValid, so an ad loaded too
    // long ago gets no impression.
    return !impressed && creative != null && adInfo != null && !destroyed && AdActionHandler.getInstance().isValid(adInfo.getValidDuration(), lastRequestTime);
  }

  /**
   * Returns this object, so AdChoiceView reads the AdChoice fields live. NativeAd.getAdChoiceInfo
   * is therefore non-null whenever impl exists, even before a load.
   */
  public AdChoiceCallback getAdChoiceSource() {
    return this;
  }

}
