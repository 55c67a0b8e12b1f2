/*
 * Serializable album list entry that Jackson fills from upper-case JSON keys, keeping every value,
 * IDs and sort order included, as a string.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AlbumsListBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("MEDIA_ID")
	private String media_id;
	
	@JsonProperty("MAJOR_ID")
	private String major_id;
	
	/**
	 * URL lands in linkUrl and LITIMG in thumbUrl, so the Java names differ from the JSON keys;
	 * renaming a field keeps working only while its annotation value stays the same.
	 */
	@JsonProperty("URL")
	private String linkUrl;
	
	@JsonProperty("LITIMG")
	private String thumbUrl;
	
	/**
	 * SORT is kept as text, so comparing two values as strings puts "10" before "9"; numeric
	 * ordering needs parsing first.
	 */
	@JsonProperty("SORT")
	private String sort;

	public String getMedia_id() {
		return media_id;
	}
	public void setMedia_id(String media_id) {
		this.media_id = media_id;
	}
	public String getMajor_id() {
		return major_id;
	}
	public void setMajor_id(String major_id) {
		this.major_id = major_id;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
}
