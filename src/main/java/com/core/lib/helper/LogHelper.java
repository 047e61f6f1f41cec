/*
 * Writes one debug line under a fixed tag; String.valueOf turns a null message into "null".
 */
package com.core.lib.helper;

import android.util.Log;

public class LogHelper {

  public static final String TAG = "LogHelper";

  public static void log(String message) {
    Log.d(TAG, String.valueOf(message));
  }
}
