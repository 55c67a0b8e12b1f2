/*
 * Holds one nearby place and its category as Jackson decodes it. All values, including coordinates
 * and distance, stay strings. The fields have only getters, so decoding alone sets them.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PeripheryListBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The TYPEID key lands in the field named typed and is read through getTyped.
	 */
	@JsonProperty("TYPEID")
	private String typed;// 类别id
	@JsonProperty("ID")
	private String id;// 周边id
	@JsonProperty("TYPENAME")
	private String typeName;// 类别名称
	@JsonProperty("NAME")
	private String name;// 名称
	@JsonProperty("OVERVIEW")
	private String overview;// 描述
	@JsonProperty("LITIMG")
	private String litimg;// 缩略图
	/**
	 * FILTEROVERVIEW is a second description string, held separately from OVERVIEW.
	 */
	@JsonProperty("FILTEROVERVIEW")
	private String filterOverView;
	/**
	 * Longitude and latitude are strings, so map code must parse them and handle an empty or
	 * missing value before use.
	 */
	@JsonProperty("LONGITUDE")
	private String longitude;// 经度
	@JsonProperty("LATITUDE")
	private String latitude;// 纬度
	@JsonProperty("DISTANCE")
	private String distance;// 距离（景区）

	/**
	 * The three rating keys are kept apart, and which one carries a value depends on the sender,
	 * so display code may need to check each one.
	 */
	@JsonProperty("HOTELSTAR")
	private String hotelStar;// 评级
	@JsonProperty("SCENICSTAR")
	private String scenicStar;// 评级
	@JsonProperty("STAR")
	private String star;// 评级
	@JsonProperty("LIKES")
	private String likes;// 点赞数
	@JsonProperty("ADDRESS")
	private String address;// 地址
	@JsonProperty("TEL")
	private String tel;// 电话
	@JsonProperty("PRICE")
	private String price;// 价格

	public String getId() {
		return id;
	}

	public String getTyped() {
		return typed;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getName() {
		return name;
	}

	public String getLitimg() {
		return litimg;
	}

	public String getOverview() {
		return overview;
	}

	public String getFilterOverView() {
		return filterOverView;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getDistance() {
		return distance;
	}

	public String getHotelStar() {
		return hotelStar;
	}

	public String getScenicStar() {
		return scenicStar;
	}

	public String getStar() {
		return star;
	}

	public String getLikes() {
		return likes;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getPrice() {
		return price;
	}

}
