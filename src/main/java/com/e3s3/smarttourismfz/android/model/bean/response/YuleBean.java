/*
 * One entertainment venue that Jackson reads from a flat JSON object and that also serves as a
 * database entity. Every field has both a getter and a setter, so it can be filled by parsing or
 * by code that reads stored rows. Most values stay as the strings sent, coordinates and price
 * included; only star, likes and isFeature are numeric. Jackson maps each field by its
 * JsonProperty key, not by field name or position, so renaming a field in Java does not change
 * parsing, but renaming a key does.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 娱乐项目，也是YuleBeanDao的实体(字段顺序同表列)
 */
public class YuleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The string id from the ID key; nothing here enforces uniqueness.
	 */
	@JsonProperty("ID")
	private String id;
	@JsonProperty("NAME")
	private String name;
	/**
	 * Sort is a String, so ordering by it compares text, where "10" sorts before "9", unless it is
	 * parsed first.
	 */
	@JsonProperty("SORT")
	private String sort;
	/**
	 * Parking information kept as sent text.
	 */
	@JsonProperty("PARKING")
	private String parking;
	@JsonProperty("SUBTITLE")
	private String subTitle;
	/**
	 * LITIMG feeds img, the same key that other beans map to thumbUrl or litImg.
	 */
	@JsonProperty("LITIMG")
	private String img;
	@JsonProperty("OVERVIEW")
	private String overView;
	/**
	 * A separate key from OVERVIEW; the two are stored independently.
	 */
	@JsonProperty("FILTEROVERVIEW")
	private String filterOverView;
	/**
	 * A string price that must be parsed before any arithmetic.
	 */
	@JsonProperty("PRICE")
	private String price;
	/**
	 * City and division each carry both an id and a display name, so filtering by id does not
	 * depend on the names.
	 */
	@JsonProperty("CITY_ID")
	private String cityId;
	@JsonProperty("CITY_NAME")
	private String cityName;
	@JsonProperty("DIVISION_ID")
	private String divisionId;
	@JsonProperty("DIVISION_NAME")
	private String divisionName;
	/**
	 * Play time, best time, ticket, opening time and ride details are free text that this class
	 * does not interpret.
	 */
	@JsonProperty("PLAY_TIME")
	private String playTime;
	@JsonProperty("BEST_TIME")
	private String bestTime;
	@JsonProperty("TICKET")
	private String ticket;
	@JsonProperty("ADDRESS")
	private String address;
	@JsonProperty("TEL")
	private String tel;
	@JsonProperty("RIDE")
	private String ride;
	@JsonProperty("OPEN_TIME")
	private String openTime;
	/**
	 * A float rating; a missing STAR gives 0.0.
	 */
	@JsonProperty("STAR")
	private float star;
	/**
	 * An int; a missing LIKES gives 0.
	 */
	@JsonProperty("LIKES")
	private int likes;
	/**
	 * ISRECOMMEND and IS_RECOMMEND are two distinct keys mapped to two fields, isRecommend and
	 * isRecommen. Each is filled only from its own key, so a response can set one and leave the
	 * other null.
	 */
	@JsonProperty("ISRECOMMEND")
	private String isRecommend;
	/**
	 * An int flag, unlike the string recommend fields, so a missing ISFEATURE gives 0.
	 */
	@JsonProperty("ISFEATURE")
	private int isFeature;
	@JsonProperty("IS_RECOMMEND")
	private String isRecommen;
	/**
	 * Coordinates are strings, so they must be converted, for example with Double.parseDouble,
	 * before use as numbers; the field and accessor spelling longtitude must be kept as written.
	 */
	@JsonProperty("LONGITUDE")
	private String longtitude;
	@JsonProperty("LATITUDE")
	private String latitude;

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

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getParking() {
		return parking;
	}

	public void setParking(String parking) {
		this.parking = parking;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getOverView() {
		return overView;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}

	public String getFilterOverView() {
		return filterOverView;
	}

	public void setFilterOverView(String filterOverView) {
		this.filterOverView = filterOverView;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public String getDivisionName() {
		return divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getBestTime() {
		return bestTime;
	}

	public void setBestTime(String bestTime) {
		this.bestTime = bestTime;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getRide() {
		return ride;
	}

	public void setRide(String ride) {
		this.ride = ride;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getIsFeature() {
		return isFeature;
	}

	public void setIsFeature(int isFeature) {
		this.isFeature = isFeature;
	}

	public String getIsRecommen() {
		return isRecommen;
	}

	public void setIsRecommen(String isRecommen) {
		this.isRecommen = isRecommen;
	}

	public String getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
