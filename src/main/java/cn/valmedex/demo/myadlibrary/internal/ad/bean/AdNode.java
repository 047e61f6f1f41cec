package cn.valmedex.demo.myadlibrary.internal.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One ad slot of ADSlot_Config: whether it is open, how often it may request and show, and its
 * flows, tried in order. width, height, transparent and isNotCache are set by Ad.Builder; the
 * colour fields are resource ids, 0 keeping the layout's own.
 */
public class AdNode implements Serializable {
    @SerializedName("slot_id")
    public String slot_id;
    @SerializedName("slot_name")
    public String slot_name;
    @SerializedName("open_status")
    public Boolean open_status;
    /** 0 = always request; 1..100 = percent chance; anything else = never. */
    @SerializedName("request_chance")
    public int request_chance;
    /** Minutes that must pass between two shows. */
    @SerializedName("frequency")
    public float frequency;
    /** Shows allowed per day. */
    @SerializedName("daily_times")
    public float daily_times;
    @SerializedName("flow_daily_times")
    public int flow_daily_times;
    @SerializedName("use_self_ad")
    public boolean use_self_ad;
    @SerializedName("flow")
    public List<Flow> flow;

    public int width;
    public int height;
    public boolean transparent;
    public boolean isNotCache;
    public int mTilteColor;
    public int mSubTitleColor;
    public int mButtonColor;
    public int ctaBackground;
}
