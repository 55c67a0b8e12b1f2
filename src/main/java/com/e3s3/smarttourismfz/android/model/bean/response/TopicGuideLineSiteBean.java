/*
 * Jackson-mapped holder for one site on a topic guide line, bound from upper-case JSON keys: image
 * path, overview text, site id and site name.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Every field starts as an empty string, so a key missing from the JSON reads back as "" rather
 * than null.
 */
public class TopicGuideLineSiteBean{

	//景点图片路径
	@JsonProperty("LITIMG")
	private String litimg = "";
	//景点简介
	@JsonProperty("OVERVIEW")
	private String overview = "";
	//景点ID
	@JsonProperty("SCENIC_ID")
	private String scenicId = "";
	//景点名称
	@JsonProperty("SCENIC_NAME")
	private String scenicName = "";
	public String getLitimg() {
		return litimg;
	}
	public void setLitimg(String litimg) {
		this.litimg = litimg;
	}
	public String getOverview() {
		return overview;
	}
	public void setOverview(String overview) {
		this.overview = overview;
	}
	public String getScenicId() {
		return scenicId;
	}
	public void setScenicId(String scenicId) {
		this.scenicId = scenicId;
	}
	public String getScenicName() {
		return scenicName;
	}
	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}
	
}
