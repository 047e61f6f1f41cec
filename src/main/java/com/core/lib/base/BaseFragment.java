/*
 * Base fragment that owns a presenter and a root view that subclasses set instead of building one
 * in onCreateView. onCreate installs a blank placeholder view and attaches the presenter.
 * Subclasses replace the root through setRootView or setRootLayout, and onCreateView calls
 * onPreCreateView and then returns whatever root is set. onDestroyView detaches and drops the
 * root, and onDestroy detaches the presenter.
 */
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


/**
 * Fragment基类
 */

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends Fragment {

  public abstract P createPresenter();
  public P getPresenter() { return presenter; }
  /**
   * Casts the fragment to V, so a subclass must implement its view interface.
   */
  public V getMvpView() { return (V) this; }

  public P presenter;

  public View rootView;
  public Activity attachedActivity;

  /**
   * 在fragment add到activity上时调用, 此时可获取activity上下文
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Kept for onCreate, which builds the placeholder view from it; cleared in onDestroyView.
    this.attachedActivity = activity;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Uses attachedActivity, set in onAttach(Activity). This empty view is what onCreateView
    // returns until a subclass replaces it through setRootView or setRootLayout.
    rootView = new View(attachedActivity);

    //创建presenter，与view进行关联
    presenter = createPresenter();
    if (Helper.isNotNull(presenter)) {
      presenter.attachView(getMvpView());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A subclass may set the root in onPreCreateView, and the check below returns that view.
    onPreCreateView(savedInstanceState);
    // super is used only when rootView is null, as after onDestroyView() clears it.
    return rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
  }

  public void onPreCreateView(Bundle savedInstanceState) {
  }

  @Override
  public void onDestroy() {
    // Detached before the superclass teardown; the field is not cleared, so getPresenter still
    // returns it afterwards.
    if (Helper.isNotNull(presenter)) {
      presenter.detachView();
    }
    super.onDestroy();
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
  public void onDestroyView() {
    super.onDestroyView();
    if (Helper.isNotNull(rootView)) {
      // The view is taken out of its container before the reference is dropped.
      if (Helper.isNotNull(rootView.getParent())) {
        ((ViewGroup) rootView.getParent()).removeView(rootView);
      }
      rootView = null;
    }
    attachedActivity = null;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  public View getRootView() {
    return rootView;
  }

  public void setRootView(View view) {
    this.rootView = view;
  }

  public void setRootLayout(final int layoutResId) {
    // Uses getActivity() rather than attachedActivity, which is null after onDestroyView.
    View view = ResourceHelper.inflate(getActivity(), layoutResId);
    setRootView(view);
  }
}
