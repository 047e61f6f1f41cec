/*
 * Stores the application itself as a static context in attachBaseContext, before onCreate, so
 * helpers can reach it from anywhere.
 */
package com.core.lib.base;

import android.app.Application;
import android.content.Context;

/**
 * Application基类，保存全局Context
 */
public class BaseApplication extends Application {

  private static Context context;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    context = this;
  }

  public static Context a() {
    return context;
  }
}
