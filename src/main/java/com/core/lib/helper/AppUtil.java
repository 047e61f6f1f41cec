/*
 * Reads the screen width in pixels from the context's current display metrics, so the value
 * follows rotation.
 */
package com.core.lib.helper;

import android.content.Context;

public class AppUtil {

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
