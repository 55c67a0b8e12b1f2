/*
 * One entry in a travel guide list, carrying its id, title, thumbnail, a star value kept as a
 * string and an int review status.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 攻略列表项
 */
public class TravelNotesListBean {

	@JsonProperty("TRAVELID")
	private String id;
	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("LITIMG")
	private String thumbUrl;
	@JsonProperty("STAR")
	private String star;
	/**
	 * A missing STATUS reads as 0.
	 */
	@JsonProperty("STATUS")
	private int status; // 审核状态

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getStar() {
		return star;
	}

	public int getStatus() {
		return status;
	}
}
