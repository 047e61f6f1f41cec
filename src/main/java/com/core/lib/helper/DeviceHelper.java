/*
 * Reads device facts through BaseApplication's global context and Build, so it works only after
 * the application has attached.
 */
package com.core.lib.helper;

import android.os.Build;
import android.provider.Settings;

import com.core.lib.base.BaseApplication;

/**
 * 设备信息
 */
public class DeviceHelper {

  public static String getDeviceId() {
    return Settings.Secure.getString(BaseApplication.a().getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static String getSdkVersion() {
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  public static String getModel() {
    return Build.MODEL;
  }

  public static int getScreenWidth() {
    return AppUtil.getScreenWidth(BaseApplication.a());
  }

  /** The edge that starts a swipe back: a twentieth of the screen's width. */
  public static int getSwipeEdgeSize() {
    // Integer division: a 1080-pixel-wide screen gives 54, and a 1070-pixel one gives 53.
    return getScreenWidth() / 20;
  }
}
