/*
 * Reads strings and display density from the global application context.
 */
package com.core.lib.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.core.lib.base.BaseApplication;

/**
 * 通过全局Context访问资源
 */
public class ResourceHelper {

  public static String getString(int resId) {
    return BaseApplication.a().getString(resId);
  }

  public static String getString(int resId, Object... args) {
    return BaseApplication.a().getString(resId, args);
  }

  public static String getFormattedString(int resId, Object[] args) {
    return getString(resId, args);
  }

  public static int dpToPx(float dp) {
    // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
    return (int) (dp * BaseApplication.a().getResources().getDisplayMetrics().density + 0.5f);
  }

  public static View inflate(Context context, int layoutResId) {
    // Inflated with no parent, so the root's layout params from the XML are dropped.
    return LayoutInflater.from(context).inflate(layoutResId, null);
  }
}
