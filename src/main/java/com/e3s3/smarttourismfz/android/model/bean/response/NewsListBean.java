/*
 * One news or activity item parsed by Jackson. The times are kept as the strings sent and the
 * status as an int code. interests and registers are the only fields with setters, so after
 * parsing, code can change just the two counters on the same instance that is shown. Both counters
 * are Strings, so raising a count means parsing the text, adding to it and formatting it back, for
 * example "12" becomes "13".
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 资讯/活动
 */
public class NewsListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("NEWS_ID")
	private String id;
	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("LITIMG")
	private String thumbUrl;
	@JsonProperty("CONTENT")
	private String content;
	@JsonProperty("ACT_ADDRESS")
	private String address;
	@JsonProperty("SPONSOR")
	private String sponsor;
	/**
	 * BEGIN_TIME, END_TIME and POST_TIME are not parsed into dates here; ordering or comparing
	 * them has to happen elsewhere.
	 */
	@JsonProperty("BEGIN_TIME")
	private String begin;
	@JsonProperty("END_TIME")
	private String end;
	@JsonProperty("POST_TIME")
	private String postTime;
	/**
	 * A missing STATUS leaves 0, which matches neither documented value.
	 */
	@JsonProperty("STATUS")
	private int status; // 1进行中 2已结束
	@JsonProperty("INTERESTS")
	private String interests; // 感兴趣人数
	@JsonProperty("REGISTERS")
	private String registers; // 参加人数

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getContent() {
		return content;
	}

	public String getAddress() {
		return address;
	}

	public String getSponsor() {
		return sponsor;
	}

	public String getBegin() {
		return begin;
	}

	public String getEnd() {
		return end;
	}

	public String getPostTime() {
		return postTime;
	}

	public int getStatus() {
		return status;
	}

	public String getInterests() {
		return interests;
	}

	public void setInterests(String interests) {
		this.interests = interests;
	}

	public String getRegisters() {
		return registers;
	}

	public void setRegisters(String registers) {
		this.registers = registers;
	}
}
