/*
 * One travel agency entry: id, name, phone, description and thumbnail. Note the getter is
 * getOverview in lower camel case, unlike getOverView in several other beans, so callers must use
 * the exact name.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 旅行社
 */
public class SellerTravelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("SELLER_ID")
	private String sellerId;
	@JsonProperty("NAME")
	private String name;
	/**
	 * Phone number kept as text, so leading zeros and separators survive.
	 */
	@JsonProperty("TEL")
	private String tel;
	@JsonProperty("OVERVIEW")
	private String overview;
	@JsonProperty("LITIMG")
	private String litImg;

	public String getSellerId() {
		return sellerId;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getOverview() {
		return overview;
	}

	public String getLitImg() {
		return litImg;
	}
}
