/*
 * Holds a scenic area's details as Jackson deserializes them from JSON with upper-case keys named
 * in @JsonProperty, exposed through getters and setters. Fields are independent, with no
 * validation or derived values. Missing numeric keys leave 0 and missing strings leave null,
 * except longitude and latitude, which start as "-1". Rating data is split between the int STAR
 * and the float HITSTAR. Ticket links come both as a list of TicketLinks bound from TICKETLINKS
 * and as a separate unannotated string.
 */
package com.e3s3.smarttourismfz.android.model.orm.dbbean;

import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 景区信息实体Bean，包含景区数字音频、3d全景介绍、景区介绍
 *
 */
public class ScenicAreaBean implements Serializable{

	/**
	 * Fixed at 1. Changing it makes Java serialization reject instances stored with the earlier
	 * value.
	 */
	private static final long serialVersionUID = 1L;
	
	//景区ID
	@JsonProperty("ID")
	private String mScenicId ;
	//景区名称
	@JsonProperty("NAME")
	private String mName ;
	//景区概述
	@JsonProperty("OVERVIEW")
	private String mOverView ;
	//景点评分，设置为int类型
	@JsonProperty("STAR")
	private int mStar;
	//实际评分
	@JsonProperty("HITSTAR")
	private float mHitsStar;
	//景点地址
	@JsonProperty("ADDRESS")
	private String mAddress;
	//景点开放时间
	@JsonProperty("OPEN_TIME")
	private String mOpenTime;
	//景点电话
	@JsonProperty("TEL")
	private String mTel;
	//建议游玩时间
	@JsonProperty("PLAY_TIME")
	private String mPlayTime;
	//最佳旅游时间
	@JsonProperty("BEST_TIME")
	private String mBestTime;
	//费用
	@JsonProperty("TICKET")
	private String mTiket;
	//票价信息链接
	@JsonProperty("TICKETLINKS")
	private ArrayList<TicketLinks> mTicketLinksList ;
	private String mTicketLinks;
	//所属城市ID
	@JsonProperty("CITY_ID")
	private int mCityId;
	//所属城市名称
	@JsonProperty("CITY_NAME")
	private String mCityName;
	//所属分区ID
	@JsonProperty("AREA_ID")
	private int mAreaId;
	//所属分区名稱
	@JsonProperty("AREA_NAME")
	private String mAreaName;
	//停车信息
	@JsonProperty("PARK")
	private String mPark;
	//经度
	@JsonProperty("LONGITUDE")
	private String mLongitude = "-1";
	//纬度 
	@JsonProperty("LATITUDE")
	private String mLatitude = "-1";
	//3D导览ID
	@JsonProperty("GUIDE_3D_ID")
	private String mGuide3DId;
	//景区导览音频语音包(存储地址)
	@JsonProperty("SPEECH_ADDRESS")
	private String mSpeechAddress ;
	//景区导览音频语音包（磁盘目录）
	@JsonProperty("SCENIC_GUIDE_ADDRESS")
	private String mSecnicGuideAddress;
	//景区导览音频语音包（目录大小）
	@JsonProperty("SCENIC_GUIDE_SIZE")
	private String mSecnicGuideSize;
	//状态
	@JsonProperty("STATUS")
	private int mStatus;
	//点赞数量
	@JsonProperty("LIKES")
	private int mLikes;
	//修改时间
	@JsonProperty("MODIFY_TIME")
	private String mModifyTime;
	//上级ID
	@JsonProperty("PARENT_ID")
	private String mParentId;
	//大小
	@JsonProperty("SIZE")
	private int mSize;
	//缩略图 
	@JsonProperty("LTIMG")
	private String mLitImg;
	//是否精品
	@JsonProperty("IS_FEATURE")
	private int isFeature;
	//是否推荐
	@JsonProperty("IS_RECOMMEND")
	private int isRecommend;
	
	/**
	 * Returns the IS_FEATURE flag as an int, 0 when the key was absent.
	 */
	public int getIsFeature() {
		return isFeature;
	}
	public void setIsFeature(int isFeature) {
		this.isFeature = isFeature;
	}
	public int getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes to it alter this bean; null when
	 * TICKETLINKS was absent.
	 */
	public ArrayList<TicketLinks> getTicketLinksList() {
		return mTicketLinksList;
	}
	public void setTicketLinksList(ArrayList<TicketLinks> ticketLinks) {
		this.mTicketLinksList = ticketLinks;
	}
	public String getTicketLinks() {
		return mTicketLinks;
	}
	public void setTicketLinks(String ticketLinks) {
		this.mTicketLinks = ticketLinks;
	}
	public int getLikes() {
		return mLikes;
	}
	public void setLikes(int likes) {
		this.mLikes = likes;
	}
	public String getScenicId() {
		return mScenicId;
	}
	public void setScenicId(String scenicId) {
		this.mScenicId = scenicId;
	}
	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
	
	public String getOverView() {
		return mOverView;
	}
	public void setOverView(String overView) {
		this.mOverView = overView;
	}
	/**
	 * Returns the whole-number STAR value. The fractional rating from HITSTAR is kept separately
	 * and read through getHitsStar.
	 */
	public int getStar() {
		return mStar;
	}
	/**
	 * Sets HITSTAR, not STAR.
	 */
	public void setHitsStar(float hitsStar) {
		this.mHitsStar = hitsStar;
	}
	public float getHitsStar() {
		return mHitsStar;
	}
	public void setStar(int star) {
		this.mStar = star;
	}
	public String getAddress() {
		return mAddress;
	}
	public void setAddress(String address) {
		this.mAddress = address;
	}
	/**
	 * Returns "-1" when LONGITUDE was absent or never set, because the field starts at that value
	 * rather than null.
	 */
	public String getLongitude() {
		return mLongitude;
	}
	public void setLongitude(String longitude) {
		this.mLongitude = longitude;
	}
	public String getLitImg() {
		return mLitImg;
	}
	/**
	 * The parameter shadows the field of the same name, so the this. prefix is what makes the
	 * assignment reach the field.
	 */
	public void setLitImg(String mLitImg) {
		this.mLitImg = mLitImg;
	}
	/**
	 * Like longitude, this returns "-1" when LATITUDE was never supplied.
	 */
	public String getLatitude() {
		return mLatitude;
	}
	public void setLatitude(String latitude) {
		this.mLatitude = latitude;
	}
	public String getModifyTime() {
		return mModifyTime;
	}
	public void setModifyTime(String modifyTime) {
		this.mModifyTime = modifyTime;
	}
	public String getSpeechAddress() {
		return mSpeechAddress;
	}
	public void setSpeechAddress(String speechAddress) {
		this.mSpeechAddress = speechAddress;
	}
	public String getSecnicGuideAddress() {
		return mSecnicGuideAddress;
	}
	public void setSecnicGuideAddress(String secnicGuideAddress) {
		this.mSecnicGuideAddress = secnicGuideAddress;
	}
	/**
	 * The guide directory size is kept as text, unlike SIZE, which getSize returns as an int.
	 */
	public String getSecnicGuideSize() {
		return mSecnicGuideSize;
	}
	public void setSecnicGuideSize(String secnicGuideSize) {
		this.mSecnicGuideSize = secnicGuideSize;
	}
	/**
	 * Returns the TICKET cost text; the links to ticket prices are held separately in the
	 * ticket-link fields.
	 */
	public String getTiket() {
		return mTiket;
	}
	public void setTiket(String tiket) {
		this.mTiket = tiket;
	}
	public String getOpenTime() {
		return mOpenTime;
	}
	public void setOpenTime(String openTime) {
		this.mOpenTime = openTime;
	}
	public String getTel() {
		return mTel;
	}
	public void setTel(String tel) {
		this.mTel = tel;
	}
	public String getPlayTime() {
		return mPlayTime;
	}
	public void setPlayTime(String playTime) {
		this.mPlayTime = playTime;
	}
	public String getBestTime() {
		return mBestTime;
	}
	public void setBestTime(String bestTime) {
		this.mBestTime = bestTime;
	}
	/**
	 * CITY_ID is held as an int, so a missing key reads as 0, while the city name stays null.
	 */
	public int getCityId() {
		return mCityId;
	}
	public void setCityId(int cityId) {
		this.mCityId = cityId;
	}
	public String getCityName() {
		return mCityName;
	}
	public void setCityName(String cityName) {
		this.mCityName = cityName;
	}
	public int getAreaId() {
		return mAreaId;
	}
	public void setAreaId(int areaId) {
		this.mAreaId = areaId;
	}
	public String getAreaName() {
		return mAreaName;
	}
	public void setAreaName(String areaName) {
		this.mAreaName = areaName;
	}
	public int getStatus() {
		return mStatus;
	}
	public void setStatus(int status) {
		this.mStatus = status;
	}
	public String getParentId() {
		return mParentId;
	}
	public void setParentId(String parentId) {
		this.mParentId = parentId;
	}
	public int getSize() {
		return mSize;
	}
	public void setSize(int size) {
		this.mSize = size;
	}
	public String getPark() {
		return mPark;
	}
	public void setPark(String park) {
		this.mPark = park;
	}
	public String getGuide3dId() {
		return mGuide3DId;
	}
	public void setGuide3DId(String guide3dId) {
		this.mGuide3DId = guide3dId;
	}
}
