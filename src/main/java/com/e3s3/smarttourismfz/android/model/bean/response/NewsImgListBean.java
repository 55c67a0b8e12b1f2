/*
 * One activity image entry: a title and a thumbnail address read from LITIMG.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 活动图片
 */
public class NewsImgListBean {

	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("LITIMG")
	private String thumbUrl;

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
