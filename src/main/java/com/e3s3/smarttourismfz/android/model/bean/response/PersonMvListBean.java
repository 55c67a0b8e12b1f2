/*
 * Represents one news or activity entry with its title, thumbnail, link, place, sponsor and time
 * range. Jackson decodes all of these into private fields that have getters only. The times remain
 * strings, so comparing or sorting them needs parsing first.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class PersonMvListBean {

	@JsonProperty("NEWS_ID")
	private String news_id;

	@JsonProperty("LITIMG")
	private String litimg;

	@JsonProperty("URL")
	private String url;

	@JsonProperty("TITLE")
	private String title;

	@JsonProperty("ACT_ADDRESS")
	private String act_address;

	@JsonProperty("SPONSOR")
	private String sponsor;

	/**
	 * BEGIN_TIME and END_TIME are independent strings, and nothing checks that the end comes after
	 * the begin.
	 */
	@JsonProperty("BEGIN_TIME")
	private String begin_Time;

	@JsonProperty("END_TIME")
	private String end_Time;

	@JsonProperty("POST_TIME")
	private String post_Time;

	public String getNews_id() {
		return news_id;
	}

	public String getLitimg() {
		return litimg;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getAct_address() {
		return act_address;
	}

	public String getSponsor() {
		return sponsor;
	}

	public String getBegin_Time() {
		return begin_Time;
	}

	public String getEnd_Time() {
		return end_Time;
	}

	public String getPost_Time() {
		return post_Time;
	}

}
