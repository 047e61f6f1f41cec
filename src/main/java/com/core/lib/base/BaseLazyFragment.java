/*
 * Fragment that can postpone its data setup until the user can see it. With the argument
 * intent_boolean_lazyLoad true and the fragment hidden at view creation, onPreCreateView shows a
 * loading placeholder inside lazyContainer and keeps the state bundle; the first
 * setUserVisibleHint(true) then runs initLazyData and onLazyStart. Otherwise initLazyData runs
 * during view creation. Lifecycle callbacks are turned into the onLazy hooks, guarded by
 * isInitialized and isLazyVisible.
 */
package com.core.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.core.lib.R;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;

/**
 * 支持延迟加载的Fragment基类
 */
public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenter> extends BaseFragment<V, P> {

  public FrameLayout lazyContainer;

  /**
   * 缓存的 savedInstanceState
   * 供延迟加载数据用
   */
  public Bundle savedBundle;

  /**
   * 是否已初始化
   */
  public boolean isInitialized = false;
  /**
   * 是否延迟加载数据
   */
  public boolean lazyLoad = false;
  /**
   * 是否可见
   * 提供给子类，也作为切换前临时值
   */
  public boolean isLazyVisible = false;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Skipped while no root view exists, as before onCreate or after onDestroyView. Example: on a
    // hidden lazy page the user swipes to, this runs initLazyData(savedBundle) and onLazyStart,
    // then the block below fires onLazyVisible.
    if (isVisibleToUser && !isInitialized && getRootView() != null) {
      initLazyData(savedBundle);
      isInitialized = true;
      onLazyStart();
    }

    //切换显示
    if (isInitialized && getRootView() != null) {
      if (isVisibleToUser) {
        isLazyVisible = true;
        onLazyVisible();
      } else {
        isLazyVisible = false;
        onLazyInvisible();
      }
    }
  }

  @Override
  public void onPreCreateView(Bundle savedInstanceState) {
    super.onPreCreateView(savedInstanceState);

    // Lazy init happens at most once until onDestroyView() resets isInitialized.
    if (!isInitialized) {
      if (lazyLoad) {
        // 不可见时先显示加载占位视图，数据等可见后再初始化
        if (getUserVisibleHint() && !isInitialized) {
          // Visible at creation: the bundle is kept, no placeholder is built, and setup continues
          // below.
          this.savedBundle = savedInstanceState;
        } else {
          this.savedBundle = savedInstanceState;
          lazyContainer = new FrameLayout(getContext());
          lazyContainer.setLayoutParams(new FrameLayout.LayoutParams(
                  FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
          View lazyLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lazy_loading, null);
          setLazyLoadingView(lazyLoadingView.findViewById(R.id.ll_lazy_bg));
          lazyContainer.addView(lazyLoadingView);
          // super is used so the override below does not try to swap content into a container that
          // is not attached yet.
          super.setRootView(lazyContainer);
          return;
        }
      }

      // A root set here, for example through setRootLayout, becomes the view onCreateView returns.
      initLazyData(savedInstanceState);
      isInitialized = true;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initFragmentViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The argument wins over the field's value; without the key the current value is kept.
      lazyLoad = bundle.getBoolean("intent_boolean_lazyLoad", lazyLoad);
    }
  }

  public final void initFragmentViews() {
    // initListeners runs before initViews here.
    initListeners();
    initViews();
  }

  @Override
  public void setRootView(View rootView) {
    //延迟加载时，把新的rootView放进占位容器
    if (lazyLoad && getRootView() != null && getRootView().getParent() != null) {
      lazyContainer.removeAllViews();
      lazyContainer.addView(rootView);
    } else {
      super.setRootView(rootView);
    }
  }

  @Override
  @Deprecated
  public final void onDestroyView() {
    // super clears rootView first, so onLazyDestroy runs with getRootView() returning null.
    // Resetting isInitialized makes the next view creation run lazy setup again.
    super.onDestroyView();
    if (isInitialized) {
      onLazyDestroy();
    }
    isInitialized = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isInitialized) {
      onLazyPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Once initialized, onLazyStart fires on every resume as well as after the first lazy setup.
    if (isInitialized) {
      onLazyStart();
    }
  }

  @Override
  @Deprecated
  public final void onStart() {
    super.onStart();

    // isLazyVisible keeps onLazyVisible from firing twice in a row.
    if (isInitialized && !isLazyVisible) {
      // Only a fragment the user can see is reported visible on start; for example, after a
      // visible page goes to the background, onStop fired onLazyInvisible and this fires
      // onLazyVisible again.
      if (getUserVisibleHint()) {
        isLazyVisible = true;

        onLazyVisible();
      }
    }
  }

  @Override
  @Deprecated
  public final void onStop() {
    super.onStop();

    if (isInitialized && isLazyVisible) {
      if (getUserVisibleHint()) {
        isLazyVisible = false;

        onLazyInvisible();
      }
    }
  }

  @Override
  public void setRootLayout(int layoutResId) {
    if (lazyLoad && getRootView() != null && getRootView().getParent() != null) {
      lazyContainer.removeAllViews();
      // Inflated with lazyContainer as parent but not attached, so the layout's own layout_
      // attributes are kept.
      View rootView = LayoutInflater.from(getContext()).inflate(layoutResId, lazyContainer, false);
      lazyContainer.addView(rootView);
    } else {
      super.setRootLayout(layoutResId);
    }
  }

  public void setLazyLoadingView(View layout) {
  }

  public void initLazyData(Bundle savedInstanceState) {
  }

  public void onLazyStart() {
  }

  public void onLazyPause() {
  }

  public void onLazyVisible() {
  }

  public void onLazyInvisible() {
  }

  public void onLazyDestroy() {
  }
}
