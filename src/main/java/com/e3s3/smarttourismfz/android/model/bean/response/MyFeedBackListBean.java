/*
 * Represents one entry of a user's feedback list together with its reply. Jackson writes straight
 * into the private annotated fields, and since there are no setters, decoding is the only way the
 * fields get values.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyFeedBackListBean {

	@JsonProperty("ID")
	private String id;

	@JsonProperty("CONTENT")
	private String content;

	@JsonProperty("CREATE_TIME")
	private String createTime;

	@JsonProperty("REPLY")
	private String reply;

	@JsonProperty("REPLYCONTENT")
	private String replyContent;

	@JsonProperty("REPLYE_TIME")
	private String replyeTime;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReply() {
		return reply;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyeTime() {
		return replyeTime;
	}

}
