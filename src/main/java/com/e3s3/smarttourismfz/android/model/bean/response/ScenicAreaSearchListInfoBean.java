/*
 * Holds one scenic area from a search result: its location, descriptive text, opening and visit
 * times, ticket, guide addresses and contact, as Jackson decodes them from upper-case keys. Every
 * field is a string with a getter and a setter, so values can come from decoding or be set
 * directly, and no conversion or checking takes place. Because the class does not implement
 * Serializable, it cannot go through Java serialization as-is, unlike several of the sibling
 * beans.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class ScenicAreaSearchListInfoBean {
	@JsonProperty("ADDRESS")
	private String address; //景区地址
	/**
	 * Area and city ids are kept beside their names, and nothing here keeps each id and name
	 * matched, so setting one without the other leaves them out of step.
	 */
	@JsonProperty("AREA_ID")
	private String areaId;   //行政区域id
	@JsonProperty("AREA_NAME")
	private String areaName; //行政区域名称
	@JsonProperty("BEST_TIME")
	private String bestTime;  //最佳旅游时间

	@JsonProperty("CITY_ID")
	private String cityId; //城市id
	@JsonProperty("CITY_NAME")
	private String cityName; //城市名称

	@JsonProperty("ID")
	private String id;       //景区id
	/**
	 * Latitude is bound to LATITUDE and longitude to LONGITUD, both as strings, so code placing
	 * the area on a map has to parse each one and handle null or text that is not a number.
	 */
	@JsonProperty("LATITUDE")
	private String latitude;    //纬度
	@JsonProperty("LITIMG")
	private String litimg;     //缩略图
	@JsonProperty("LONGITUD")
	private String longitud;   //经度
	/**
	 * MODIFY_TIME is a string timestamp, so comparing two of them as text orders them correctly
	 * only if the sender's format sorts lexically.
	 */
	@JsonProperty("MODIFY_TIME")
	private String modifyTime;  //数据更新时间
	@JsonProperty("NAME")
	private String name;        //景区name
	@JsonProperty("OPEN_TIME")
	private String openTime;    //开放时间
	@JsonProperty("OVERVIEW")
	private String overView;    //简介
	@JsonProperty("PLAY_TIME")
	private String playTime;    //建议游玩时间
	/**
	 * The guide and speech addresses are stored as given, and nothing checks that they are
	 * well-formed before a caller opens them.
	 */
	@JsonProperty("SCENIC_GUIDE_ADDRESS")
	private String scenicGuideAddress;     //景区导览地址
	@JsonProperty("SIZE")
	private String size;      //占地面积
	@JsonProperty("SPEECH_ADDRESS")
	private String speechAddress;  //语音导览地址
	@JsonProperty("STAR")
	private String star;         //景区评级
	@JsonProperty("TEL")
	private String tel;          //游客电话
	/**
	 * TICKET, like SIZE, is free text here, so a ticket price or area is not guaranteed to be
	 * numeric.
	 */
	@JsonProperty("TICKET")
	private String ticket;        //景区门票

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOverView() {
		return overView;
	}

	public String getStar() {
		return star;
	}

	public String getAddress() {
		return address;
	}

	public String getTicket() {
		return ticket;
	}

	public String getLongitud() {
		return longitud;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLitimg() {
		return litimg;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getTel() {
		return tel;
	}

	public String getPlayTime() {
		return playTime;
	}

	public String getBestTime() {
		return bestTime;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getScenicGuideAddress() {
		return scenicGuideAddress;
	}

	public String getSize() {
		return size;
	}

	public String getSpeechAddress() {
		return speechAddress;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	/**
	 * The setters accept any value, null included, without validation.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public void setLongitud(String longitud) {
		this.longitud = longitud;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLitimg(String litimg) {
		this.litimg = litimg;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public void setBestTime(String bestTime) {
		this.bestTime = bestTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setScenicGuideAddress(String scenicGuideAddress) {
		this.scenicGuideAddress = scenicGuideAddress;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSpeechAddress(String speechAddress) {
		this.speechAddress = speechAddress;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
