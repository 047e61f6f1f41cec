/*
 * Shows a short toast from the application context, so no activity is needed.
 */
package com.core.lib.helper;

import android.widget.Toast;

import com.core.lib.base.BaseApplication;

public class ToastHelper {

  public static void show(int resId) {
    Toast.makeText(BaseApplication.a(), resId, Toast.LENGTH_SHORT).show();
  }
}
