/*
 * Base for plain activities that adds edge swipe-to-go-back and picks a page transition animation
 * from launch intent extras. onCreate builds the swipe helper when isSwipeEnabled returns true,
 * configures its layout through swipeBackActivity, then runs initData, readAnimExtras, initViews
 * and initListeners in that order. The back key and onBackPressed both go through handleBackKey,
 * which runs the abstract onBackAction before finishing through NavigationHelper.
 * applyTransitionAnim uses the fields that readAnimExtras fills; no method of this class calls it.
 */
package com.core.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.core.lib.R;
import com.core.lib.helper.DeviceHelper;
import com.core.lib.helper.Helper;
import com.core.lib.helper.NavigationHelper;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Activity基类：滑动返回与页面转场动画
 */
public abstract class BaseActivity extends Activity {

  /**
   * Null until onCreate runs with swipe enabled, and stays null when isSwipeEnabled returns false;
   * findViewById checks for that.
   */
  public SwipeBackActivityHelper swipeBackHelper;

  /**
   * 页面默认动画
   */
  public int backEnterAnim = 0, backExitAnim = 0;
  /**
   * Empty means no preset type, so applyTransitionAnim falls back to backEnterAnim and
   * backExitAnim.
   */
  public String activityAnimType = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (isSwipeEnabled()) {
      // This must be assigned before the calls below, because swipeBackActivity.getSwipeBackLayout() reads this
      // field.
      swipeBackHelper = new SwipeBackActivityHelper(this);
      swipeBackHelper.onActivityCreate();
      //边界触发宽度
      swipeBackActivity.getSwipeBackLayout().setEdgeSize(DeviceHelper.getSwipeEdgeSize());
      //设置滑动方向
      swipeBackActivity.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
      swipeBackActivity.getSwipeBackLayout().setSwipeProcess(swipeProcessListener);
    }

    // readAnimExtras runs after initData, so any extra in the intent overwrites a default that a
    // subclass sets in initData.
    initData(savedInstanceState);
    readAnimExtras();
    initViews();
    initListeners();
  }

  //是否启用滑动返回
  public boolean isSwipeEnabled() {
    // An override must return the same value in onCreate and onPostCreate, because onPostCreate
    // uses swipeBackHelper without a null check.
    return true;
  }

  //滑动返回过程回调
  public SwipeBackLayout.SwipeProcess swipeProcessListener = new SwipeBackLayout.SwipeProcess() {
    @Override
    public void onSwipeProcess(Activity activity) {
      // Field initializers run at construction, so this listener already exists when onCreate
      // registers it.
      BaseActivity.this.onSwipeBack(activity);
    }
  };

  public void onSwipeBack(Activity activity) {
  }

  public void applyTransitionAnim() {
    // Example: "pushup" selects pull_bottom_in and pull_bottom_out; a null or unknown type takes
    // the else branch, where the defaults of 0 for both request no animation.
    int anim_in = 0, anim_out = 0;
    if ("slide".equals(activityAnimType)) {
      anim_in = R.anim.pull_right_in;
      anim_out = R.anim.pull_right_out;
    } else if ("pushup".equals(activityAnimType)) {
      anim_in = R.anim.pull_bottom_in;
      anim_out = R.anim.pull_bottom_out;
    } else if ("center".equals(activityAnimType)) {
      anim_in = R.anim.pull_center_in;
      anim_out = R.anim.pull_center_out;
    } else if ("alpha".equals(activityAnimType)) {
      anim_in = R.anim.pull_alpha_in;
      anim_out = R.anim.pull_alpha_out;
    } else {
      anim_in = backEnterAnim;
      anim_out = backExitAnim;
    }
    overridePendingTransition(anim_in, anim_out);
  }

  public SwipeBackActivityBase swipeBackActivity = new SwipeBackActivityBase() {
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
      // Reads the helper field on every call, so this works only after onCreate has created
      // swipeBackHelper.
      return getSwipeBackHelper(BaseActivity.this).getSwipeBackLayout();
    }
  };

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (isSwipeEnabled()) {
      swipeBackHelper.onPostCreate();
    }
  }

  public static SwipeBackActivityHelper getSwipeBackHelper(BaseActivity activity) {
    return activity.swipeBackHelper;
  }

  public final void readAnimExtras() {
    Intent intent = getIntent();
    // Each extra is copied only when present; a missing key keeps the field's current value.
    // Example: an intent with only KEY_BACKENTERANIM changes backEnterAnim and leaves
    // activityAnimType empty.
    if (Helper.isNotNull(intent)) {
      if (intent.hasExtra("KEY_ACTIVITYANIMTYPE")) {
        activityAnimType = intent.getStringExtra("KEY_ACTIVITYANIMTYPE");
      }
      if (intent.hasExtra("KEY_BACKENTERANIM")) {
        backEnterAnim = intent.getIntExtra("KEY_BACKENTERANIM", 0);
      }
      if (intent.hasExtra("KEY_BACKEXITANIM")) {
        backExitAnim = intent.getIntExtra("KEY_BACKEXITANIM", 0);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first key-down of a back press is handled and consumed; repeats from a held key go
    // to the superclass.
    if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
      handleBackKey(keyCode, event);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  public void handleBackKey(int keyCode, KeyEvent event) {
    // keyCode and event are not read here, and onBackPressed passes -1 and null, so overrides must
    // accept a null event.
    onBackAction();
    NavigationHelper.finishActivity(this, -1, null);
  }

  @Override
  public void onBackPressed() {
    handleBackKey(-1, null);
  }

  public abstract void onBackAction();

  @Override
  public View findViewById(int resId) {
    View view = super.findViewById(resId);
    // When the content view lacks the id, the lookup falls back to the swipe helper; with swipe
    // disabled the helper is null and null is returned.
    if (Helper.isNull(view)) {
      if (Helper.isNotNull(swipeBackHelper)) {
        return swipeBackHelper.findViewById(resId);
      }
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 初始化参数
   */
  public abstract void initData(Bundle bundle);

  /**
   * inits all the views.
   */
  public void initViews() {
  }

  /**
   * initialize all the views' OnClickListener
   */
  public void initListeners() {
  }
}
