package com.google.android.aio.common.util;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardUtil {

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
