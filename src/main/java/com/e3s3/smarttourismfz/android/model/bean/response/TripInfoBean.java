/*
 * One itinerary item of a route, with its travel id, current and original names, relation type,
 * overview and thumbnails. It is Serializable so a route's items can be passed along.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 线路行程项
 */
public class TripInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("TRAVEL_ID")
	private String travelId;
	@JsonProperty("TRAVEL_NAME")
	private String travelName;
	@JsonProperty("ORIGINAL_NAME")
	private String originalName;
	@JsonProperty("RELATE_TYPE")
	private String relateType; // 关联类别
	@JsonProperty("OVERVIEW")
	private String overView;
	/**
	 * Parsed from a JSON array into a plain String array. The getter returns that same array, so
	 * writes to it change this bean, and it is null when LITIMGS is absent.
	 */
	@JsonProperty("LITIMGS")
	private String[] litimgs;

	public String getTravelId() {
		return travelId;
	}

	public String getTravelName() {
		return travelName;
	}

	public String getOriginalName() {
		return originalName;
	}

	public String getRelateType() {
		return relateType;
	}

	public String getOverView() {
		return overView;
	}

	public String[] getLitimgs() {
		return litimgs;
	}
}
