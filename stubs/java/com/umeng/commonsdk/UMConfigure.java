/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), which no registry serves: init hands the
 * app key and channel on to the served MobclickAgent 6.1.4, and the log switch to its debug mode.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setDebugMode(enabled);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // deviceType and pushSecret are ignored here.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appkey, channel));
    }
}
