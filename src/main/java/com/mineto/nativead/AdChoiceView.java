/*
 * Shows a clickable icon inside this frame layout. An AdChoiceCallback supplies the icon's size in
 * dp and its image URL, and gets told about clicks. The callback can be passed in directly, or
 * taken from a NativeAd's getAdChoiceInfo; a null callback or a null ad adds nothing.
 */
package com.mineto.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mineto.internal.ad.AdChoiceCallback;
import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.UrlUtils;
import com.mineto.internal.util.DeviceUtils;

public class AdChoiceView extends FrameLayout {

    public AdChoiceView(Context context) {
        this(context, null);
    }

    public AdChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setAdChoiceCallBack(AdChoiceCallback adChoiceviewCallback) {
        if (adChoiceviewCallback!=null){
            bindAdChoice(adChoiceviewCallback);
        }
    }
    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd != null && nativeAd.getAdChoiceInfo()!=null) {
            bindAdChoice(nativeAd.getAdChoiceInfo());
        }
    }

    /**
     * Width and height from the callback are dp values converted to pixels. NativeAdImpl returns 0
     * for both before AdChoice data arrives, which gives a zero-sized image.
     */
    public final void bindAdChoice(final AdChoiceCallback adChoiceviewCallback) {
        ImageView imageview=new ImageView(getContext());
        AdChoiceView.this.addView(imageview,
                DeviceUtils.dpToPx(getContext(), adChoiceviewCallback.getAdChoiceWidth()),
                DeviceUtils.dpToPx(getContext(), adChoiceviewCallback.getAdChoiceHeight()));

        ImageLoader.with(getContext()).load(UrlUtils.resolve(adChoiceviewCallback.getAdChoiceIconUrl())).into(imageview);
        // The listener is set on this frame rather than on the image, so a tap anywhere in the
        // frame reports the click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adChoiceviewCallback.onAdChoiceClick();
            }
        });
    }

}
