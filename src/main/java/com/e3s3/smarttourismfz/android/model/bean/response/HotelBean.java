/*
 * Serializable record of one hotel that Jackson fills from upper-case JSON keys: text fields such
 * as NAME, TEL, ADDRESS and POLICY, numeric fields for STAR, LIKES, HOTELSTAR and ISFEATURE, and
 * two nested lists read from CLASSLIST and TICKETLINKS. LIKES and both coordinates start with
 * non-null defaults that remain when their keys are missing. One field, mHotelLinks, carries no
 * key annotation and is written only through its own setter.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.smarttourismfz.android.model.bean.HotelLinks;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class HotelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("ID")
	private String id;

	@JsonProperty("NAME")
	private String name;

	@JsonProperty("OVERVIEW")
	private String overView;

	/**
	 * PRICE is kept as text, so any arithmetic on it needs parsing first.
	 */
	@JsonProperty("PRICE")
	private String price;

	@JsonProperty("HITSTAR")
	private String hitstar;

	@JsonProperty("TEL")
	private String tel;

	@JsonProperty("BEST_TIME")
	private String bestTime;

	/**
	 * HITSTAR and SORT are strings, unlike the numeric STAR and HOTELSTAR.
	 */
	@JsonProperty("SORT")
	private String sort;

	@JsonProperty("LITIMG")
	private String img;

	/**
	 * STAR is a float, so a fractional value such as 4.5 is kept as is, while HOTELSTAR below is
	 * an int.
	 */
	@JsonProperty("STAR")
	private float star;

	/**
	 * LIKES starts at -1, so a record without that key reads -1 rather than 0, which keeps a
	 * missing count apart from a real zero.
	 */
	@JsonProperty("LIKES")
	private int likes = -1;

	@JsonProperty("HOTELSTAR")
	private int hotelStar;

	@JsonProperty("PARKING")
	private String parking;

	/**
	 * ISFEATURE is an int while ISRECOMMEND further down is a string, so the two flags must be
	 * compared in different ways.
	 */
	@JsonProperty("ISFEATURE")
	private int isFeature;

	@JsonProperty("ADDRESS")
	private String address;

	@JsonProperty("FACILITY")
	private String facility;

	@JsonProperty("POLICY")
	private String policy;

	@JsonProperty("HINT")
	private String hint;

	@JsonProperty("FILTEROVERVIEW")
	private String filterOverView;

	/**
	 * Both coordinates default to the string "-1" and keep it when their keys are missing; they
	 * are strings, so any use as numbers has to parse them first.
	 */
	@JsonProperty("LONGITUDE")
	private String longtitude = "-1";

	@JsonProperty("LATITUDE")
	private String latitude = "-1";

	@JsonProperty("SUBTITLE")
	private String subTitle;

	@JsonProperty("CITY_ID")
	private String cityId;

	@JsonProperty("CITY_NAME")
	private String cityName;

	@JsonProperty("DIVISION_ID")
	private String divisionId;

	@JsonProperty("DIVISION_NAME")
	private String divisionName;

	@JsonProperty("ROOM")
	private String room;
	
	@JsonProperty("TICKET_LINK")
	private String ticketLink;
	
	@JsonProperty("ISRECOMMEND")
	private String isRecommend;
	
	
	/**
	 * CLASSLIST is read into StClass items and TICKETLINKS into HotelLinks items; either list is
	 * null when its key is missing.
	 */
	@JsonProperty("CLASSLIST")
	private ArrayList<StClass> classes;
	
	@JsonProperty("TICKETLINKS")
	private ArrayList<HotelLinks> mHotelLinksList;
	
	private String mHotelLinks;
	
	
	

	public String getHitstar() {
		return hitstar;
	}

	public void setHitstar(String hitstar) {
		this.hitstar = hitstar;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getTicketLink() {
		return ticketLink;
	}

	public void setTicketLink(String ticketLink) {
		this.ticketLink = ticketLink;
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

	public String getBestTime() {
		return bestTime;
	}

	public void setBestTime(String bestTime) {
		this.bestTime = bestTime;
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

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	/**
	 * getmHotelLinksList/setmHotelLinksList and getHotelLinksList/setHotelLinksList read and write
	 * the same field, so a list set through one pair is seen by the other.
	 */
	public ArrayList<HotelLinks> getmHotelLinksList() {
		return mHotelLinksList;
	}

	public void setmHotelLinksList(ArrayList<HotelLinks> mHotelLinksList) {
		this.mHotelLinksList = mHotelLinksList;
	}

	public ArrayList<HotelLinks> getHotelLinksList() {
		return mHotelLinksList;
	}

	public void setHotelLinksList(ArrayList<HotelLinks> hotelLinksList) {
		this.mHotelLinksList = hotelLinksList;
	}

	public String getmHotelLinks() {
		return mHotelLinks;
	}

	public void setmHotelLinks(String mHotelLinks) {
		this.mHotelLinks = mHotelLinks;
	}

	public ArrayList<StClass> getClasses() {
		return classes;
	}

	public void setClasses(ArrayList<StClass> classes) {
		this.classes = classes;
	}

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

	public String getOverView() {
		return overView;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getHotelStar() {
		return hotelStar;
	}

	public void setHotelStar(int hotelStar) {
		this.hotelStar = hotelStar;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	/**
	 * Returns -1 when LIKES was absent and no setter ran.
	 */
	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getIsFeature() {
		return isFeature;
	}

	public void setIsFeature(int isFeature) {
		this.isFeature = isFeature;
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

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getFilterOverView() {
		return filterOverView;
	}

	public void setFilterOverView(String filterOverView) {
		this.filterOverView = filterOverView;
	}

	/**
	 * Returns "-1" when no LONGITUDE was read and no setter ran; getLatitude behaves the same way.
	 */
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
