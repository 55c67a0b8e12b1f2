/*
 * Holds one venue's live status as Jackson decodes it: identity, star rating and thumbnail, coded
 * levels for traffic, parking and crowding, air readings, and a tourist count. The levels and
 * counts are ints, so a missing key reads as 0, while the air, oxygen, PM2.5 and temperature
 * readings stay strings for callers to parse. The detail bean extends this class, so adding or
 * renaming keys here changes how both beans decode.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ScenicDynamicsListBean implements Serializable {
private static final long serialVersionUID = 1L;
	@JsonProperty("MAJOR_ID")
	private String id; 		//场馆编号

	@JsonProperty("MAJOR_NAME")
	private String name; 		//场馆名称

	@JsonProperty("STAR")
	private int star;    		//场馆星级

	@JsonProperty("LITIMG")
	private String thumbUrl; 	// 场馆缩略图

	/**
	 * traffic, parking and crowdLevel are integer codes whose values are not interpreted here, and
	 * a 0 from a missing key looks the same as a real level.
	 */
	@JsonProperty("TRAFFIC")
	private int traffic;  		//场馆内路况

	@JsonProperty("PARKING")
	private int parking;		//场馆停车场车位情况

	@JsonProperty("CROWDLEVEL")
	private int crowdLevel;		//场馆内拥挤程度

	/**
	 * AIR has no unit or range fixed here and is passed through as text.
	 */
	@JsonProperty("AIR")
	private String air;

	@JsonProperty("ANION")
	private String oxygen;		//场馆内氧离子含量

	@JsonProperty("PM25")
	private String pm;			//场馆内pm2.5数值

	@JsonProperty("CELSIUS")
	private String temp;		//场馆内温度

	@JsonProperty("TOURIST")
	private int tourist;		//场馆内游客量

	/**
	 * MODIFY_TIME is read into postTime, so the getter name differs from the key.
	 */
	@JsonProperty("MODIFY_TIME")
	private String postTime;


	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}
	public int getTraffic() {
		return traffic;
	}
	public void setTraffic(int traffic) {
		this.traffic = traffic;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public int getParking() {
		return parking;
	}
	public void setParking(int parking) {
		this.parking = parking;
	}
	public String getOxygen() {
		return oxygen;
	}
	public void setOxygen(String oxygen) {
		this.oxygen = oxygen;
	}
	public String getPm() {
		return pm;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public String getTemp() {
		return temp;
	}
	public void setTemp(String temp) {
		this.temp = temp;
	}
	public int getTourist() {
		return tourist;
	}
	public void setTourist(int tourist) {
		this.tourist = tourist;
	}
	public String getPostTime() {
		return postTime;
	}
	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public int getCrowdLevel() {
		return crowdLevel;
	}
	public void setCrowdLevel(int crowdLevel) {
		this.crowdLevel = crowdLevel;
	}


}
