/*
 * One introduction section for a city: a title, text and an image list read from IMGLIST. Each of
 * these stays null when its key is missing.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 所转城市的一项介绍
 */
public class KnownCityDataBean {

	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("CONTENT")
	private String content;
	@JsonProperty("IMGLIST")
	private List<KnownCityImgBean> imagList;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public List<KnownCityImgBean> getImagList() {
		return imagList;
	}
}
