/*
 * Names the active network using ConnectivityManager and the global context.
 */
package com.core.lib.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.core.lib.base.BaseApplication;

public class NetWorkHelper {

  /** "wifi", "mobile", "none", or the type's name for any other network. */
  public static String getNetworkType() {
    ConnectivityManager manager = (ConnectivityManager) BaseApplication.a().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return "none";
    }
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      return "wifi";
    }
    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
      return "mobile";
    }
    // Other types, such as ethernet, return their type name in lower case using the default
    // locale.
    return info.getTypeName().toLowerCase();
  }
}
