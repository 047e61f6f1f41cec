/*
 * One self-promoted ad slot: its id, its name, an on/off switch and its weighted SelfFlow
 * creatives.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SelfAdNode implements Serializable {

	@SerializedName("slot_id")
	public String slot_id;

	@SerializedName("slot_name")
	public String slot_name;

	/**
	 * Boolean wrapper, null when the key is absent, so unboxing it then throws.
	 */
	@SerializedName("open_status")
	public Boolean open_status;

	@SerializedName("flow")
	public ArrayList<SelfFlow> flow;
}
