/*
 * Exposes the global context kept by BaseApplication under a readable name.
 */
package com.core.app.base;

import android.content.Context;

import com.core.lib.base.BaseApplication;

public class AppApplication extends BaseApplication {

  public static Context getContext() {
    return a();
  }
}
