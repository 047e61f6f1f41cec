/*
 * Marker interface that bounds the view type BasePresenter may hold.
 */
package com.core.lib.base.mvp;

public interface BaseView {
}
