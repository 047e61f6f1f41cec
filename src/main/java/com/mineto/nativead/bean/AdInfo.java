/*
 * Both values are read once from JSON; a missing clickType gives 0, and a missing validDuration
 * gives 0 ms.
 */
package com.mineto.nativead.bean;

import org.json.JSONObject;

/**
 * A native ad's click type (see AdActionHandler) and how long (ms) it stays valid after loading.
 */
public class AdInfo {

    public int clickType;
    public long validDuration;

    public AdInfo(JSONObject json) {
        clickType = json.optInt("clickType");
        validDuration = json.optLong("validDuration");
    }

    public int getClickType() {
        return clickType;
    }

    public long getValidDuration() {
        return validDuration;
    }
}
