/*
 * Models the ad configuration document as plain beans with no behaviour. Each field takes its
 * value from the JSON key named in its @SerializedName, so renaming a Java field is harmless but
 * changing an annotation string breaks reading. Nested static classes hold the sections:
 * per-network SDK switches, interstitial settings with their weighted candidate lists, and
 * self-promoted slots built from SelfAdNode and SelfFlow. All fields are public and mutable. Every
 * class here implements Serializable, so an instance can pass through Java serialization when
 * everything it references is serializable too.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdPlacementConfig implements Serializable {
	/**
	 * Each network has a boolean on/off switch and a long lifetime, except appnext, which has only
	 * the status. Missing keys leave false and 0.
	 */
	public static class SdkConfig implements Serializable {
        @SerializedName("facebook_status")
        public boolean facebookStatus;
        @SerializedName("facebook_lifetime")
        public long facebookLifetime;
        @SerializedName("admob_status")
        public boolean admobStatus;
        @SerializedName("admob_lifetime")
        public long admobLifetime;
        @SerializedName("mopub_status")
        public boolean mopubStatus;
        @SerializedName("mopub_lifetime")
        public long mopubLifetime;
        @SerializedName("applovin_status")
        public boolean applovinStatus;
        @SerializedName("applovin_lifetime")
        public long applovinLifetime;
        @SerializedName("appnext_status")
        public boolean appnextStatus;
    }

    /**
     * One interstitial candidate; the weight is read from the key inter_wight exactly as written
     * there.
     */
    public static class InterFlow implements Serializable {
        @SerializedName("inter_platform")
        public String platform;
        @SerializedName("inter_slotId")
        public String slotId;
        @SerializedName("inter_slotName")
        public String slotName;
        @SerializedName("inter_wight")
        public int weight;
    }

    public static class InterAd implements Serializable {
        @SerializedName("enable")
        public boolean enable;
        @SerializedName("interad_open_time")
        public long openTime;
        @SerializedName("interval_time")
        public int intervalTime;
        @SerializedName("max_show_time")
        public int maxShowTime;
        @SerializedName("use_self_ad")
        public boolean useSelfAd;
        @SerializedName("inter_flow")
        public ArrayList<ArrayList<InterFlow>> interFlow;
        @SerializedName("whitelist")
        public ArrayList<String> whitelist;
    }

    /**
     * Has no fields, so the reprot_config object is parsed but none of its content is kept.
     */
    public static class ReportConfig implements Serializable {

    }

    public static class SelfAdConfig implements Serializable {
		@SerializedName("selfADSlot_Config")
		public List<SelfAdNode> selfAdSlotConfig;

		@SerializedName("selfInter_flow")
		public ArrayList<SelfFlow> selfInterFlow;
    }

    @SerializedName("version")
    public String version;

    @SerializedName("whitelist_work")
    public boolean whitelist_work;

    @SerializedName("blacklist_work")
    public boolean blacklist_work;

    @SerializedName("whiteCountryCodeList")
    public ArrayList<String> whiteCountryCodeList;

    @SerializedName("yahoo_appkey")
    public String yahoo_appkey;

    @SerializedName("SelfAd_config")
    public SelfAdConfig SelfAd_config;

    @SerializedName("InterAd_Config")
    public InterAd InterAd_Config;

    @SerializedName("reprot_config")
    public ReportConfig reprot_config;

    @SerializedName("ADSlot_Config")
    public List<AdNode> ADSlot_Config;

    @SerializedName("SDK_Config")
    public SdkConfig SDK_Config;

    @SerializedName("version_desc")
    public String version_desc;
    @SerializedName("gift_url")
    public String gift_url;

    @SerializedName("refresh_url")
    public String refresh_url;

    @SerializedName("refresh_frequence")
    public float refresh_frequence;

    @SerializedName("refresh_time_limite")
    public long refresh_time_limite;

    @SerializedName("refresh_cache_by_batterystatus")
    public float refresh_cache_by_batterystatus;

    /**
     * Read as float, so integer values above 16,777,216 may not be stored exactly.
     */
    @SerializedName("segment_id")
    public float segment_id;

    @SerializedName("night_mod_time")
    public String night_mod_time;//night模式开启时间
    @SerializedName("day_mod_time")
    public String day_mod_time;//night模式关闭时间

    @SerializedName("battery_gift_url")
    public String battery_gift_url;

    /**
     * Primitive, so an absent key reads as false, unlike the Boolean read from the same key in
     * SelfAdNode.
     */
    @SerializedName("open_status")
    public boolean open_status;


}
