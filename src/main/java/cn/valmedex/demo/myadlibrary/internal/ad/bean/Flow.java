package cn.valmedex.demo.myadlibrary.internal.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One network of a slot: its platform, the ad's type (banner, fullscreen, native, rewardedvideo) and its unit key. */
public class Flow implements Serializable {
    @SerializedName("platform")
    public String platform;
    @SerializedName("type")
    public String type;
    @SerializedName("key")
    public String key;
    @SerializedName("admob_type")
    public int admob_type;
}
