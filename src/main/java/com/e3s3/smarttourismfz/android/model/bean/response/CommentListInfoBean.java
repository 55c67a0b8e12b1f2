/*
 * Jackson-mapped record of one comment, filled from upper-case JSON keys such as USER_NAME, STAR
 * and CREATE_TIME. Every value, the star count and both times included, is kept as a raw string,
 * and unlike most beans here the class is not Serializable.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 评论信息
 */
public class CommentListInfoBean {

	@JsonProperty("ID")
	private String id;
	@JsonProperty("MAJOR_ID")
	private String major_id;
	@JsonProperty("TYPE")
	private String type;
	@JsonProperty("USER_ID")
	private String userId;
	@JsonProperty("USER_HEAD")
	private String userHead;
	@JsonProperty("USER_NAME")
	private String userName;
	@JsonProperty("STAR")
	private String star;
	@JsonProperty("CONTENT")
	private String content;
	@JsonProperty("CREATE_TIME")
	private String create_Time;
	@JsonProperty("MODIFY_TIME")
	private String modify_Time;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	/**
	 * STAR stays a string, so callers needing a number must parse it and deal with null or
	 * non-numeric text themselves.
	 */
	public String getStar() {
		return star;
	}

	public String getMajor_id() {
		return major_id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Both times are returned exactly as the JSON held them; no parsing or time zone handling
	 * happens here.
	 */
	public String getCreate_Time() {
		return create_Time;
	}

	public String getModify_Time() {
		return modify_Time;
	}

	/**
	 * getUrl and getUserHead both return userHead, and setUrl and setUserHead both write it, so a
	 * change made through either pair is seen by the other.
	 */
	public String getUrl() {
		return userHead;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setMajor_id(String major_id) {
		this.major_id = major_id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCreate_Time(String create_Time) {
		this.create_Time = create_Time;
	}

	public void setModify_Time(String modify_Time) {
		this.modify_Time = modify_Time;
	}

	public void setUrl(String url) {
		this.userHead = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserHead() {
		return userHead;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

}
