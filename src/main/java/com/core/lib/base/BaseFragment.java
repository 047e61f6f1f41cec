package com.core.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.core.lib.helper.Helper;
import com.core.lib.helper.ResourceHelper;

import java.lang.reflect.Field;

/**
 * Fragment基类
 */

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends Fragment {

  public abstract P createPresenter();
  public P getPresenter() { return presenter; }
  /**
   * Unchecked cast: the subclass itself must implement V.
   */
  public V getView() { return (V) this; }

  public P presenter;

  public View rootView;
  public Activity attachedActivity;

  /**
   * 在fragment add到activity上时调用, 此时可获取activity上下文
   */
  @Override
  public void a(Activity activity) {
    super.a(activity);
    this.attachedActivity = activity;
  }

  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
  }

  @Override
  public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);

    // Uses attachedActivity, set in a(Activity). This empty view is what the view-creating method
    // returns until a subclass replaces it through setRootView or setRootLayout.
    rootView = new View(attachedActivity);

    //创建presenter，与view进行关联
    presenter = createPresenter();
    if (Helper.isNotNull(presenter)) {
      presenter.attachView(getView());
    }
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    onPreCreateView(savedInstanceState);
    // super is used only when rootView is null, as after V() clears it.
    return rootView == null ? super.a(inflater, container, savedInstanceState) : rootView;
  }

  public void onPreCreateView(Bundle savedInstanceState) {
  }

  @Override
  public void T() {
    if (Helper.isNotNull(presenter)) {
      presenter.detachView();
    }
    super.T();
  }

  /**
   * initialize all the views.
   */
  public void initViews() {
  }

  /**
   * initialize all the views' OnClickListener
   */
  public void initListeners() {
  }

  @Override
  public void V() {
    super.V();
    if (Helper.isNotNull(rootView)) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
      rootView = null;
    }
    attachedActivity = null;
  }

  @Override
  public void W() {
    super.W();
    try {
      // Clears Fragment's field "u" by reflection. A missing or inaccessible field is rethrown as
      // RuntimeException and crashes.
      Field childFragmentManager = Fragment.class.getDeclaredField("u");
      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);

    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);

    }
  }

  public View getRootView() {
    return rootView;
  }

  public void setRootView(View view) {
    this.rootView = view;
  }

  public void setRootLayout(final int layoutResId) {
    View view = ResourceHelper.inflate(g(), layoutResId);
    setRootView(view);
  }
}
