/*
 * Base for AppCompat activities that combines swipe-back and transition animations with a
 * translucent status bar, a wrapper layout for content, and a presenter. onCreate sets the status
 * bar, installs activity_compat_status_bar, and from then on setContentView inflates into its
 * content frame. Swipe setup, initData, presenter creation and attachment, readAnimExtras,
 * initViews and initListeners follow in that order. onDestroy detaches the presenter and clears
 * the swipe fields.
 */
package com.core.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.core.lib.R;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.core.lib.helper.Helper;
import com.core.lib.helper.NavigationHelper;

import java.lang.reflect.Field;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * 带MVP与透明状态栏的Activity基类
 */
public abstract class BaseCompatActivity<V extends BaseView, P extends BasePresenter> extends AppCompatActivity {

  public abstract P createPresenter();
  public P getPresenter() { return presenter; }
  /**
   * Casts the activity itself to V, so a subclass must implement its view interface; one that does
   * not fails at this cast or where the result is used.
   */
  public V getView() { return (V) this; }

  /**
   * Null until onCreate calls createPresenter and again after onDestroy; if createPresenter
   * returns null, nothing is attached.
   */
  public P presenter;
  public SwipeBackActivityHelper swipeBackHelper;

  /**
   * 页面默认动画
   */
  public int backEnterAnim = 0, backExitAnim = 0;
  /**
   * Empty means no preset type, so applyTransitionAnim uses backEnterAnim and backExitAnim.
   */
  public String activityAnimType = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window flags are applied before any layout is installed.
    setTranslucentStatusBar();
    // super is called directly because this class's setContentView inflates into contentLayout,
    // which is not assigned until the next line.
    super.setContentView(R.layout.activity_compat_status_bar);
    // This lookup runs while swipeBackHelper is still null, so only the wrapper layout is
    // searched.
    contentLayout = (FrameLayout) findViewById(R.id.frame_layout_content_place);

    //是否启用滑动返回
    if (isSwipeEnabled()) {
      swipeBackHelper = new SwipeBackActivityHelper(this);
      swipeBackHelper.onActivityCreate();
      //设置滑动方向
      swipeBackActivity.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
      swipeBackActivity.getSwipeBackLayout().setSwipeProcess(swipeProcessListener);
    }

    // initData runs before createPresenter, so it sees a null presenter; initViews and
    // initListeners run after attachment and can use it.
    initData(savedInstanceState);

    //创建presenter，与view进行关联
    presenter = createPresenter();
    if (Helper.isNotNull(presenter)) {
      presenter.attachView(getView());
    }

    readAnimExtras();
    initViews();
    initListeners();
  }

  //是否启用透明状态栏
  public boolean isStatusBarEnabled() {
    return true;
  }
  //透明状态栏
  public final void setTranslucentStatusBar() {
    if (!isStatusBarEnabled()) {
      return;
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // 布局延伸到状态栏，并使用浅色状态栏样式
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    // 去除状态栏的半透明遮罩
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      try {
        // Any failure of this reflective write, such as the class or field being absent on a
        // device, is swallowed and the overlay stays as the system set it.
        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
        field.setAccessible(true);
        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
      } catch (Exception e) {
      }
    }
  }

  public boolean isSwipeEnabled() {
    // Must return the same value in onCreate and onPostCreate, since onPostCreate uses
    // swipeBackHelper without a null check.
    return true;
  }

  //滑动返回过程回调
  public SwipeBackLayout.SwipeProcess swipeProcessListener = new SwipeBackLayout.SwipeProcess() {
    @Override
    public void onSwipeProcess(Activity activity) {
      BaseCompatActivity.this.onSwipeBack(activity);
    }
  };

  public void onSwipeBack(Activity activity) {
  }

  public void applyTransitionAnim() {
    // Example: "alpha" selects pull_alpha_in and pull_alpha_out; a null or unknown type falls back
    // to the back animations, which are 0 unless an extra set them.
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
      // Works only while swipeBackHelper is set; after onDestroy this accessor field itself is
      // null.
      return getSwipeBackHelper(BaseCompatActivity.this).getSwipeBackLayout();
    }
  };

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (isSwipeEnabled()) {
      swipeBackHelper.onPostCreate();
    }
  }

  public static SwipeBackActivityHelper getSwipeBackHelper(BaseCompatActivity activity) {
    return activity.swipeBackHelper;
  }

  public final void readAnimExtras() {
    Intent intent = getIntent();
    // An extra is copied only when its key is present; otherwise the field keeps its current
    // value.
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
    // Only the first key-down of a back press is handled and consumed; repeats go to the
    // superclass.
    if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
      handleBackKey(keyCode, event);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  public void handleBackKey(int keyCode, KeyEvent event) {
    // onBeforeBack is an optional hook here. keyCode and event are ignored, and they are -1 and
    // null when reached through onBackPressed.
    onBeforeBack();
    NavigationHelper.finishActivity(this, -1, null);
  }

  @Override
  public void onBackPressed() {
    handleBackKey(-1, null);
  }

  public void onBeforeBack() {
  }

  @Override
  public View findViewById(int resId) {
    View view = super.findViewById(resId);
    // Falls back to the swipe helper only when the normal lookup finds nothing and swipe was set
    // up.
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

    // Runs after the superclass teardown. Once the swipe fields are nulled, no swipe call may
    // follow, while findViewById still works because it checks for a null helper.
    if (Helper.isNotNull(presenter)) {
      presenter.detachView();
      presenter = null;
    }
    if (Helper.isNotNull(swipeBackHelper)) {
      swipeBackHelper = null;
    }
    if (Helper.isNotNull(swipeProcessListener)) {
      swipeProcessListener = null;
    }
    if (Helper.isNotNull(swipeBackActivity)) {
      swipeBackActivity = null;
    }
  }

  public FrameLayout contentLayout;

  @Override
  public void setContentView(int layoutResID) {
    // Inflated with no parent, so the layout root's own layout_ attributes are not applied before
    // addView puts it in contentLayout, which must already be set by onCreate.
    View view = LayoutInflater.from(this).inflate(layoutResID, null);
    contentLayout.addView(view);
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
