/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), in the modified form that the base
 * library calls (with a SwipeProcess callback), which no registry serves. A drag that starts at the
 * tracked edge moves the activity's content; let go past a third of the width, it reports the swipe
 * and finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

  public static final int EDGE_LEFT = 1;
  public static final int EDGE_RIGHT = 2;

  /** Told when a swipe is about to finish the activity. */
  public interface SwipeProcess {
    void onSwipeProcess(Activity activity);
  }

  private Activity activity;
  private View content;
  private SwipeProcess swipeProcess;
  private int edgeSize;
  private int edgeFlags = EDGE_LEFT;
  private float downX;
  private boolean dragging;

  public SwipeBackLayout(Context context) {
    super(context);
    edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
  }

  public void setEdgeSize(int size) {
    edgeSize = size;
  }

  public void setEdgeTrackingEnabled(int edgeFlags) {
    this.edgeFlags = edgeFlags;
  }

  public void setSwipeProcess(SwipeProcess swipeProcess) {
    this.swipeProcess = swipeProcess;
  }

  /** Puts this layout between the window's decor view and its content. */
  public void attachToActivity(Activity activity) {
    this.activity = activity;
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    content = decor.getChildAt(0);
    decor.removeView(content);
    addView(content);
    decor.addView(this);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      dragging = content != null && ((edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize
          || (edgeFlags & EDGE_RIGHT) != 0 && downX >= getWidth() - edgeSize);
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!dragging) {
      return super.onTouchEvent(event);
    }
    float dx = event.getX() - downX;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        content.setTranslationX((edgeFlags & EDGE_LEFT) != 0 ? Math.max(0, dx) : Math.min(0, dx));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        // The activity finishes at once on release past a third of the width, while the library
        // also takes a fast fling and animates the content off screen first.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
          if (swipeProcess != null) {
            swipeProcess.onSwipeProcess(activity);
          }
          activity.finish();
        } else {
          // Snaps back at once, while the library animates the return.
          content.setTranslationX(0);
        }
        break;
      default:
        break;
    }
    return true;
  }
}
