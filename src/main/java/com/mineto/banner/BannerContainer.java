/*
 * Frame layout that always measures itself at a fixed banner size. Every child except the AdChoice
 * icon is forced to exactly that size, while the icon is measured freely.
 */
package com.mineto.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mineto.internal.util.DeviceUtils;
import com.mineto.nativead.AdChoiceView;

public class BannerContainer extends FrameLayout {

    /**
     * Set only by the three-argument constructor; the one-argument constructor leaves it null, and
     * onMeasure reads it.
     */
    public BannerSize adSize;

    public BannerContainer(Context context) {
        super(context);
    }

    public BannerContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Default banner size: 320 by 50 dp converted to pixels for this context's screen.
        adSize = new BannerSize(DeviceUtils.dpToPx(context, 320.0F), DeviceUtils.dpToPx(context, 50.0F));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for(int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            int childWidthSpec;
            int childHeightSpec;
            // The AdChoice view is measured UNSPECIFIED. Every other child is forced
            // to exactly the banner size.
            if(child instanceof AdChoiceView) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
                childHeightSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(adSize.getWidth(), MeasureSpec.EXACTLY);
                childHeightSpec = MeasureSpec.makeMeasureSpec(adSize.getHeight(), MeasureSpec.EXACTLY);
            }

            measureChild(child, childWidthSpec, childHeightSpec);
        }

        // Ignores the parent's specs: the container reports the banner size whatever space it is
        // offered.
        setMeasuredDimension(adSize.getWidth(), adSize.getHeight());
    }
}
