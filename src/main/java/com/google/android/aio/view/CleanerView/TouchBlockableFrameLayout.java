/*
 * A FrameLayout that, while blockTouch is set, intercepts every touch event so that its children
 * receive none.
 */
package com.google.android.aio.view.CleanerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchBlockableFrameLayout extends FrameLayout {
    public boolean blockTouch = false;

    public TouchBlockableFrameLayout(Context context) {
        super(context);
    }

    public TouchBlockableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchBlockableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blockTouch) {
            // Returning true sends the rest of the gesture to this layout's own onTouchEvent, and
            // a child that was already handling it gets ACTION_CANCEL.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setBlockTouch(boolean blockTouch) {
        this.blockTouch = blockTouch;
    }
}
