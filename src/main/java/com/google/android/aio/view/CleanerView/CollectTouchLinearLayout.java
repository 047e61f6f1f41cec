/*
 * A LinearLayout that passes every touch event reaching it to an optional listener before normal
 * dispatch. This lets outside code watch touches anywhere in its subtree without taking them.
 */
package com.google.android.aio.view.CleanerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CollectTouchLinearLayout extends LinearLayout {
    public View.OnTouchListener touchCollector;

    public CollectTouchLinearLayout(Context context) {
        super(context);
    }

    public CollectTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CollectTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchCollector != null) {
            // The listener's return value is ignored, so it can observe an event but never consume
            // it; super still dispatches it to the children.
            touchCollector.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchCollector(View.OnTouchListener touchCollector) {
        this.touchCollector = touchCollector;
    }
}
