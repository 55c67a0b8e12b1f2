/*
 * Represents one review the user posted, with its star rating and the reviewed item's id and name,
 * all as strings. Jackson writes the annotated private fields directly, and since there are no
 * setters, decoding is the only way they get values.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyReviewListBean {

	@JsonProperty("ID")
	private String id;

	@JsonProperty("CONTENT")
	private String content;

	@JsonProperty("STAR")
	private String star;

	@JsonProperty("MAJOR_ID")
	private String major_id;

	@JsonProperty("MAJOR_NAME")
	private String major_Name;

	@JsonProperty("TYPE")
	private String type;

	@JsonProperty("CREATE_TIME")
	private String createTime;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getStar() {
		return star;
	}

	public String getMajor_id() {
		return major_id;
	}

	public String getMajor_Name() {
		return major_Name;
	}

	public String getType() {
		return type;
	}

	public String getCreateTime() {
		return createTime;
	}

}
