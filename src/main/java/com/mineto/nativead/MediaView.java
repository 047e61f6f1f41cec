/*
 * Holds one ImageView that fills the frame, built while the view is constructed. A creative's
 * cover image is loaded into it with fit-center scaling. NativeAdImpl passes its current creative
 * here when a media view is registered.
 */
package com.mineto.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.UrlUtils;
import com.mineto.internal.util.RedirectLogger;
import com.mineto.nativead.bean.NativeCreative;

public class MediaView extends FrameLayout {
  
  public MediaView(Context context) {
    this(context, null);
  }
  
  public MediaView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Both shorter constructors delegate here, so image exists before setNativeCreative can be
    // called.
    initImageView();
  }
  
  public ImageView image;
  
  
  public final void initImageView() {
    image = new ImageView(getContext());
    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    RelativeLayout.LayoutParams mediaViewLayoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    addView(image, mediaViewLayoutParams);
  }
  
  public final void setNativeCreative(NativeCreative nativeCreative) {
    // A null creative leaves whatever image is already shown untouched.
    if (nativeCreative != null) {
      RedirectLogger.log("cover url:" + nativeCreative.getCoverUrl());
      ImageLoader.with(getContext()).load(UrlUtils.resolve(nativeCreative.getCoverUrl())).into(image);
    }
  }
}
