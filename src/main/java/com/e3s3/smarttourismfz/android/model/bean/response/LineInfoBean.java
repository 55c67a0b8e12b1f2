/*
 * One travel route in a route list, read by Jackson from the LINE_* keys, TITLE and LITIMG. It is
 * Serializable so an entry can be passed as a whole.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 旅游线路
 */
public class LineInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("LINE_ID")
	private String lineId;
	@JsonProperty("TITLE")
	private String title;
	/**
	 * Stored as an int, so a response without LINE_TIME gives 0 days rather than null.
	 */
	@JsonProperty("LINE_TIME")
	private int lineTime; // 行程天数
	@JsonProperty("LITIMG")
	private String litImg;

	public String getLineId() {
		return lineId;
	}

	public String getTitle() {
		return title;
	}

	public int getLineTime() {
		return lineTime;
	}

	public String getLitImg() {
		return litImg;
	}
}
