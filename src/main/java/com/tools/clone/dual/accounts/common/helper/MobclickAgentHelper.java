/*
 * Sends an analytics event through MobclickAgent after adding device id, SDK version, model and
 * network type to the event's attributes, plus a JSON copy of them.
 */
package com.tools.clone.dual.accounts.common.helper;

import com.alibaba.fastjson.JSON;
import com.core.lib.helper.DeviceHelper;
import com.core.lib.helper.Helper;
import com.core.lib.helper.NetWorkHelper;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgentHelper {

    public static void reportEvent(Map<String, String> info, String eventId) {
        Map<String, String> data;
        if (Helper.isEmpty(info)) {
            data = new HashMap<>();
        } else {
            // A non-empty map passed in is changed in place, so the caller's map gains the added
            // keys.
            data = info;
        }
        data.put("id", DeviceHelper.getDeviceId());
        data.put("sdk", DeviceHelper.getSdkVersion());
        data.put("model", DeviceHelper.getModel());
        data.put("wifi", NetWorkHelper.getNetworkType());
        // The JSON is taken after the four device keys are added but before "result" exists, so it
        // repeats every other entry as one string.
        data.put("result", JSON.toJSONString(data));
        MobclickAgent.onEvent(CloneApp.getContext(), eventId, data);
    }
}
