/*
 * Holds the attached view between attachView and detachView; check isViewAttached before using it
 * after a detach.
 */
package com.core.lib.base.mvp;

public class BasePresenter<V extends BaseView> {

  public V view;

  public void attachView(V view) {
    this.view = view;
  }

  public void detachView() {
    view = null;
  }

  public V getView() {
    return view;
  }

  public boolean isViewAttached() {
    return view != null;
  }
}
