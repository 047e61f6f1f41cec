/*
 * Stand-in for MoPub (mopub-sdk 5.x, which no registry here serves). A load answers later on the
 * main looper with a placeholder ad made from the request, or with no fill while
 * MoPub.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.mopub.common;

import android.app.Activity;

/** The lifecycle calls are forwarded to the SDK; the stand-in has nothing to pause or resume. */
public class MoPub {
    /** Set by tests only: every load then answers no fill. */
    public static boolean standInNoFill;

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
