/*
 * Plain serializable data holder for one food or shopping item: Jackson fills its fields from a
 * JSON object whose upper-case keys are named in the JsonProperty annotations, and the getters and
 * setters expose them with no checks or conversion.
 */
package com.e3s3.smarttourismfz.android.model.orm.dbbean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 美食、购物条目实体，表MEISHI_BEAN和GOUWU_BEAN（MeishiDao、GouwuDao）共用
 */
public class ItemBean implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("ID")
	private String id;
	@JsonProperty("NAME")
	private String name;
	@JsonProperty("INFO")
	private String info;
	/**
	 * The JSON key LITIMG lands in img, so the field name does not match the key.
	 */
	@JsonProperty("LITIMG")
	private String img;
	@JsonProperty("OVERVIEW")
	private String overview;
	@JsonProperty("FILTEROVERVIEW")
	private String filterOverview;
	@JsonProperty("CITY_ID")
	private String cityId;
	@JsonProperty("CITY_NAME")
	private String cityName;
	/**
	 * PRICE, ISFEATURE, ISRECOMMEND and SORT are held as raw strings; any numeric or flag meaning
	 * is left to the code that reads them.
	 */
	@JsonProperty("PRICE")
	private String price;
	@JsonProperty("ISFEATURE")
	private String isFeature;
	@JsonProperty("ISRECOMMEND")
	private String isRecommend;
	@JsonProperty("SORT")
	private String sort;
	/**
	 * Primitive fields: when STAR or LIKES is absent from the JSON they stay 0 rather than null,
	 * and that 0 cannot be told apart from a real zero.
	 */
	@JsonProperty("STAR")
	private float star;
	@JsonProperty("LIKES")
	private int likes;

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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getOverview() {
		return overview;
	}

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public String getFilterOverview() {
		return filterOverview;
	}

	public void setFilterOverview(String filterOverview) {
		this.filterOverview = filterOverview;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIsFeature() {
		return isFeature;
	}

	public void setIsFeature(String isFeature) {
		this.isFeature = isFeature;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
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
}
