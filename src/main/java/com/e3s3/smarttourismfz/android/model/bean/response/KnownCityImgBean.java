/*
 * Serializable name-and-image pair that Jackson reads from the NAME, URL and LITIMG keys.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class KnownCityImgBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("NAME")
	private String name;
	
	/**
	 * URL and LITIMG default to empty strings, so their getters give "" rather than null when the
	 * keys are absent; NAME has no default and may be null.
	 */
	@JsonProperty("URL")
	private String url = "";

	@JsonProperty("LITIMG")
	private String litImag = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLitImag(String litImag) {
		this.litImag = litImag;
	}

	public String getLitImag() {
		return litImag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
