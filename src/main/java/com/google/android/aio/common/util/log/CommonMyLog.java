/*
 * Debug logging that only runs while the static enabled flag is set, and adds the file and line of
 * the calling code.
 */
package com.google.android.aio.common.util.log;

import android.util.Log;

public class CommonMyLog {

  public static boolean enabled;

  public static String CLEAN_TAG = "CLEAN_SDK";
  public static String CHARGER_TAG = "CHARGER_SDK";
  public static String COMMON_TAG = "COMMON_SDK";

  /**
   * Goes down the stack to the first frame after a run of CommonMyLog frames, which is whoever
   * called the log method; returns null if there is no such frame.
   */
  public static StackTraceElement getCallerElement() {
    StackTraceElement element = null;
    StackTraceElement[] elements = Thread.currentThread().getStackTrace();
    boolean isFound = false;
    for (StackTraceElement e : elements) {
      boolean isCurrent = e.getClassName().equals(CommonMyLog.class.getName());
      if (isFound && !isCurrent) {
        element = e;
        break;
      }
      isFound = isCurrent;
    }
    return element;
  }

  public static void logDebug(String TAG, String msg) {
    if (enabled) {
      StackTraceElement caller = getCallerElement();
      Log.d(TAG, " " + msg + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")");
    }
  }

  public static void logDebugTagged(String classTag, String msg) {
    if (enabled) {
      StackTraceElement caller = getCallerElement();
      // Unlike logDebug, the tag is also repeated at the start of the message.
      Log.d(classTag, classTag + " " + msg + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")");
    }
  }


}
