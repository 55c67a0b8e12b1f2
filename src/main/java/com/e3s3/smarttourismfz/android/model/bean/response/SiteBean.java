/*
 * Jackson-bound record for one site's name, bianma, pinyin and short pinyin, read and written
 * through plain accessors; it is Serializable with a fixed serialVersionUID, so serialized copies
 * stay compatible while the field set is unchanged.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SiteBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("name")
	private String name;
	/**
	 * Bound to the JSON key bianma and kept as a String with no parsing.
	 */
	@JsonProperty("bianma")
	private String bianma;
	/**
	 * 景点的拼音
	 */
	@JsonProperty("pinyin")
	private String pinyin;
	/**
	 * 景点中文字的第一个拼音的简写
	 */
	@JsonProperty("short_pinyin")
	private String short_pinyin;

	public String getShort_pinyin() {
		return short_pinyin;
	}

	public void setShort_pinyin(String short_pinyin) {
		this.short_pinyin = short_pinyin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBianma() {
		return bianma;
	}

	public void setBianma(String bianma) {
		this.bianma = bianma;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
