/*
 * Carries one tour line's detail as Jackson decodes it from a JSON object whose upper-case keys
 * map to the annotated fields. Every value, including prices and the star rating, stays a string,
 * so callers parse numbers themselves. The getters return the trip list and the two date arrays as
 * decoded, so a caller that changes them changes this bean. Implementing Serializable lets the
 * whole bean go through Java serialization.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class LineDetailInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * With no annotation, Jackson binds this field under the name taken from its getter and
	 * setter, line_id, unlike the upper-case keys below.
	 */
	private String line_id;

	@JsonProperty("STARS")
	private String stars; // 星级

	@JsonProperty("OVERVIEW")
	private String overView; // 特色:行程经历简介

	/**
	 * Java serialization of this bean also writes the list elements, so their type must be
	 * serializable for that to succeed; a missing LINE_OVERVIEWS key leaves this null, not empty.
	 */
	@JsonProperty("LINE_OVERVIEWS")
	private List<TripInfoBean> tripList; // 行程列表

	/**
	 * DATE_BEGIN and DATE_END arrive as two separate arrays, and nothing here checks that they
	 * have the same length, so code pairing them by index must check both bounds.
	 */
	@JsonProperty("DATE_BEGIN")
	private String[] dateBegins;

	@JsonProperty("DATE_END")
	private String[] dateEnds;

	@JsonProperty("SELLER")
	private String seller; // 经营商名字
	@JsonProperty("SELLER_TEL")
	private String sellerTel; // 经营商电话
	@JsonProperty("SELLER_HONOUR")
	private String sellerHonour; // 经营商荣誉
	/**
	 * Price and cost are kept as sent with no numeric check, so formatting or arithmetic must
	 * handle text that does not parse.
	 */
	@JsonProperty("ADULT_PRICE")
	private String adultPrice;
	@JsonProperty("COST")
	private String cost;

	@JsonProperty("LITIMG")
	private String litimg; // 预览图
	@JsonProperty("ATTENTION")
	private String attention; // 注意事项
	@JsonProperty("GROUPS")
	private String groups; // 人数

	public String getLine_id() {
		return line_id;
	}

	public void setLine_id(String line_id) {
		this.line_id = line_id;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public String getOverView() {
		return overView;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}

	public List<TripInfoBean> getTripList() {
		return tripList;
	}

	public void setTripList(List<TripInfoBean> tripList) {
		this.tripList = tripList;
	}

	public String[] getDateBegins() {
		return dateBegins;
	}

	public void setDateBegins(String[] dateBegins) {
		this.dateBegins = dateBegins;
	}

	public String[] getDateEnds() {
		return dateEnds;
	}

	public void setDateEnds(String[] dateEnds) {
		this.dateEnds = dateEnds;
	}

	public String getAdultPrice() {
		return adultPrice;
	}

	public void setAdultPrice(String adultPrice) {
		this.adultPrice = adultPrice;
	}

	public String getGroups() {
		return groups;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getSellerTel() {
		return sellerTel;
	}

	public void setSellerTel(String sellerTel) {
		this.sellerTel = sellerTel;
	}

	public String getLitimg() {
		return litimg;
	}

	public void setLitimg(String litimg) {
		this.litimg = litimg;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getSellerHonour() {
		return sellerHonour;
	}

	public void setSellerHonour(String sellerHonour) {
		this.sellerHonour = sellerHonour;
	}

}
