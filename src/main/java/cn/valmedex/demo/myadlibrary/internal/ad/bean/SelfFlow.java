/*
 * One self-promoted creative, with an int weight, the texts and image URLs needed to show it, and
 * two link URLs.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfFlow implements Serializable {

	/**
	 * Primitive int, so it is 0 when the key is absent.
	 */
	@SerializedName("weight")
	public int weight;

	@SerializedName("name")
	public String name;

	@SerializedName("icon_url")
	public String icon_url;

	@SerializedName("background_url")
	public String background_url;

	@SerializedName("title")
	public String title;

	@SerializedName("description")
	public String description;

	@SerializedName("calltoaction_description")
	public String calltoaction_description;

	@SerializedName("link_url")
	public String link_url;

	@SerializedName("gp_link_url")
	public String gp_link_url;

}
