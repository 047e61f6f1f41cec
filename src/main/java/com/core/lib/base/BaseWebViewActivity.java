/*
 * Activity base holding a WebView that subclasses assign; onDestroy tears it down after the
 * inherited cleanup, and the back key is intercepted while the page has history.
 */
package com.core.lib.base;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.core.lib.helper.Helper;

/**
 * 带WebView的Activity基类
 */
public abstract class BaseWebViewActivity<V extends BaseView, P extends BasePresenter> extends BaseCompatActivity<V, P> {

  public WebView webView;

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (Helper.isNotNull(webView)) {
      webView.removeAllViews();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.setTag(null);
      webView.clearHistory();
      webView.destroy();
      webView = null;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While the page has history, any back key event, repeats included, runs handleBackKey, which
    // calls onBeforeBack and finishes the activity.
    if (Helper.isNotNull(webView) && webView.canGoBack() && KeyEvent.KEYCODE_BACK == keyCode) {
      handleBackKey(-1, null);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
