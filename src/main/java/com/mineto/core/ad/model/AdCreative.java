/*
 * One creative, parsed from the ad JSON and parcelled to the interstitial activity. The id keys
 * both the web view cache and the interstitial callback cache, content is the HTML loaded into
 * AdWebView, and the two URL lists are the lists handed to tracking.
 */
package com.mineto.core.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner or interstitial creative: HTML content, its click URL and its tracking URLs. JSON keys
 * are the getters' names.
 */
public class AdCreative implements Parcelable {

    public String id;
    public String content;
    public String clickUrl;
    public List<String> clickTrackingUrls;
    public List<String> impressionUrls;
    public String clickExtra;

    /**
     * optString gives an empty string for a missing key, so the string fields are not null after
     * JSON parsing. An empty id is then ignored by AdWebViewCache.
     */
    public AdCreative(JSONObject json) {
        id = json.optString("id");
        content = json.optString("content");
        clickUrl = json.optString("clickUrl");
        clickTrackingUrls = strings(json.optJSONArray("clickTrackingUrls"));
        impressionUrls = strings(json.optJSONArray("impressionUrls"));
        clickExtra = json.optString("clickExtra");
    }

    /**
     * Reads in exactly the order writeToParcel writes. A list changed here must change there too,
     * or every later field shifts.
     */
    public AdCreative(Parcel in) {
        id = in.readString();
        content = in.readString();
        clickUrl = in.readString();
        clickTrackingUrls = in.createStringArrayList();
        impressionUrls = in.createStringArrayList();
        clickExtra = in.readString();
    }

    /**
     * Shared with PrivacyInfo. A null array gives an empty list rather than null, and each element
     * becomes its string form; for example, ["a", 3] gives ["a", "3"].
     */
    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public String getClickExtra() {
        return clickExtra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(clickUrl);
        dest.writeStringList(clickTrackingUrls);
        dest.writeStringList(impressionUrls);
        dest.writeString(clickExtra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdCreative> CREATOR = new Creator<AdCreative>() {
        @Override
        public AdCreative createFromParcel(Parcel in) {
            return new AdCreative(in);
        }

        @Override
        public AdCreative[] newArray(int size) {
            return new AdCreative[size];
        }
    };
}
