/*
 * Starts share, store and finish flows. It builds the app's own store link, a chooser for text
 * sharing, a store page opened by its market scheme with a web fallback, and the finishing of a
 * screen with a result and then its transition.
 */
package com.core.lib.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.core.lib.base.BaseActivity;
import com.core.lib.base.BaseApplication;
import com.core.lib.base.BaseCompatActivity;
import com.core.lib.base.BaseFragmentActivity;

/**
 * 页面跳转、分享、应用市场
 */
public class NavigationHelper {

  public static String getShareLink() {
    return "https://play.google.com/store/apps/details?id=" + BaseApplication.a().getPackageName();
  }

  public static void share(String title, String link, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, title);
    intent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
    Intent chooser = Intent.createChooser(intent, title);
    // The chooser is started from the application context, not an activity, which Android allows
    // only with NEW_TASK.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    BaseApplication.a().startActivity(chooser);
  }

  /** Opens the store's page of the package: the market app, else its web page. */
  public static void toMarket(Activity activity, String packageName) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  public static void openMarket(Activity activity, String packageName) {
    toMarket(activity, packageName);
  }

  public static void finishWithResult(Activity activity, int resultCode, Intent data) {
    activity.setResult(resultCode, data);
    activity.finish();
  }

  /** Finishes with the result, then plays the page's own back animation. */
  public static void finishActivity(Activity activity, int resultCode, Intent data) {
    finishWithResult(activity, resultCode, data);
    // Checked in this order; an activity that is none of the three types gets no transition call.
    if (activity instanceof BaseCompatActivity) {
      ((BaseCompatActivity) activity).applyTransitionAnim();
    } else if (activity instanceof BaseActivity) {
      ((BaseActivity) activity).applyTransitionAnim();
    } else if (activity instanceof BaseFragmentActivity) {
      ((BaseFragmentActivity) activity).applyTransitionAnim();
    }
  }
}
