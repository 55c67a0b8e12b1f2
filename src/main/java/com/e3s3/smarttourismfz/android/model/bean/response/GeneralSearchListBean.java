/*
 * One hit from the combined search, with title, content and a type tag read by Jackson.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 综合搜索结果项
 */
public class GeneralSearchListBean {

	@JsonProperty("ID")
	private String id;
	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("CONTENT")
	private String content;
	/**
	 * Because this is a String, code that branches on it has to compare text, for example "1", not
	 * the int 1.
	 */
	@JsonProperty("TYPE")
	private String type; // 类别，数字字符串

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}
}
