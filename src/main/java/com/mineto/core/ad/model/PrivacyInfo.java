/*
 * Parsed from the response's privacy object, which BaseAd requires before it accepts a fill. It
 * travels with the creative and config to the interstitial activity as a Parcelable.
 */
package com.mineto.core.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.List;

/**
 * The AdChoice icon of a banner or interstitial: its size in dp, its title (the icon's address,
 * which the AdChoice view loads) and the URLs pinged on a tap.
 */
public class PrivacyInfo implements Parcelable {

    public int width;
    public int height;
    public String title;
    public List<String> trackingUrls;

    /**
     * A missing number becomes 0 and a missing title an empty string. trackingUrls is always a
     * list, empty when the key is absent.
     */
    public PrivacyInfo(JSONObject json) {
        width = json.optInt("width");
        height = json.optInt("height");
        title = json.optString("title");
        trackingUrls = AdCreative.strings(json.optJSONArray("trackingUrls"));
    }

    public PrivacyInfo(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        title = in.readString();
        trackingUrls = in.createStringArrayList();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order mirrors the Parcel constructor: width, height, title, list.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(title);
        dest.writeStringList(trackingUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrivacyInfo> CREATOR = new Creator<PrivacyInfo>() {
        @Override
        public PrivacyInfo createFromParcel(Parcel in) {
            return new PrivacyInfo(in);
        }

        @Override
        public PrivacyInfo[] newArray(int size) {
            return new PrivacyInfo[size];
        }
    };
}
