/*
 * Stand-in for SwipeBackActivityHelper (me.imid.swipebacklayout.lib.app): wraps the activity's
 * content in a SwipeBackLayout.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

  private final Activity activity;
  private SwipeBackLayout swipeBackLayout;

  public SwipeBackActivityHelper(Activity activity) {
    this.activity = activity;
  }

  public void onActivityCreate() {
    // Unlike the library, the window background is not made transparent here.
    swipeBackLayout = new SwipeBackLayout(activity);
  }

  public void onPostCreate() {
    swipeBackLayout.attachToActivity(activity);
  }

  public View findViewById(int id) {
    return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
  }

  public SwipeBackLayout getSwipeBackLayout() {
    return swipeBackLayout;
  }
}
