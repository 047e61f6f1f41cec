/*
 * The constructor copies every field with optString, so a missing key yields an empty string
 * instead of null or an exception. The getters then return the stored values. The fields are
 * public and mutable, so code may change them after parsing, and the getters will then return the
 * changed values.
 */
package com.mineto.nativead.bean;

import org.json.JSONObject;

/**
 * A native creative: texts, images, click and tracking URLs, and the advertised package. JSON keys
 * are the getters' names.
 */
public class NativeCreative {

    public String id;
    public String title;
    public String description;
    public String iconUrl;
    public String coverUrl;
    public String clickUrl;
    public String clickTrackingUrl;
    public String impressionUrl;
    public String packageName;

    public NativeCreative(JSONObject json) {
        // optString also turns a JSON number into its text, so a numeric id still reads as a
        // string.
        id = json.optString("id");
        title = json.optString("title");
        description = json.optString("description");
        iconUrl = json.optString("iconUrl");
        coverUrl = json.optString("coverUrl");
        clickUrl = json.optString("clickUrl");
        clickTrackingUrl = json.optString("clickTrackingUrl");
        impressionUrl = json.optString("impressionUrl");
        // An absent packageName reads as empty, which PackageUtils.isInstalled always answers with
        // false.
        packageName = json.optString("packageName");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
