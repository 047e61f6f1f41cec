/*
 * Carries the display settings of one ad. It is built from the server's info JSON and passed as a
 * Parcelable to the interstitial activity, and the JSON and Parcel constructors fill the same four
 * fields.
 */
package com.mineto.core.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * How a banner or interstitial is shown: orientation (0 portrait, 1 landscape), the AdChoice icon,
 * the click action and how long (ms) the loaded ad stays valid.
 */
public class AdConfig implements Parcelable {

    public int orientation;
    public boolean adChoiceEnabled;
    public int clickAction;
    public long validDuration;

    /**
     * Missing keys default to 0 or false. An absent orientation therefore reads as portrait, and
     * an absent validDuration gives an ad that fails isValid.
     */
    public AdConfig(JSONObject json) {
        orientation = json.optInt("orientation");
        adChoiceEnabled = json.optBoolean("adChoiceEnabled");
        clickAction = json.optInt("clickAction");
        validDuration = json.optLong("validDuration");
    }

    public AdConfig(Parcel in) {
        orientation = in.readInt();
        // The boolean travels as an int, 1 or 0, to match writeToParcel, so read and write order
        // must stay identical.
        adChoiceEnabled = in.readInt() != 0;
        clickAction = in.readInt();
        validDuration = in.readLong();
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isAdChoiceEnabled() {
        return adChoiceEnabled;
    }

    public int getClickAction() {
        return clickAction;
    }

    public long getValidDuration() {
        return validDuration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor: orientation, flag, clickAction,
        // validDuration.
        dest.writeInt(orientation);
        dest.writeInt(adChoiceEnabled ? 1 : 0);
        dest.writeInt(clickAction);
        dest.writeLong(validDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdConfig> CREATOR = new Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel in) {
            return new AdConfig(in);
        }

        @Override
        public AdConfig[] newArray(int size) {
            return new AdConfig[size];
        }
    };
}
