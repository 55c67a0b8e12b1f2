/*
 * Serializable link entry that Jackson maps from JSON.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 票价信息链接
 */
public class TicketLinks implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Jackson reads the uppercase JSON keys NAME and URL into these lowercase fields; subclasses
	 * inherit the mapping.
	 */
	@JsonProperty("NAME")
	private String name;
	@JsonProperty("URL")
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
