/*
 * Every message goes to the debug log under the tag Mineto.
 */
package com.mineto.internal.util;

import android.util.Log;

public class RedirectLogger {

    public static void log(String message) {
        Log.d("Mineto", message);
    }
}
