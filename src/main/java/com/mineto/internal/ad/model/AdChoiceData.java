/*
 * All values are read once in the constructor and the getters only hand them back. A missing key
 * gives 0 for a size and an empty string for an address, since optInt and optString never throw.
 */
package com.mineto.internal.ad.model;

import org.json.JSONObject;

/**
 * A native ad's AdChoice icon: size in dp, icon address, and the URL pinged on a tap.
 */
public class AdChoiceData {

    public int width;
    public int height;
    public String iconUrl;
    public String clickUrl;

    public AdChoiceData(JSONObject json) {
        width = json.optInt("width");
        height = json.optInt("height");
        iconUrl = json.optString("iconUrl");
        clickUrl = json.optString("clickUrl");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
