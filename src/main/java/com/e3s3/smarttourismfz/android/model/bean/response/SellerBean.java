/*
 * Merchant detail with a name, description and thumbnail, read by Jackson from NAME, OVERVIEW and
 * LITIMG.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 商家详情
 */
public class SellerBean {

	@JsonProperty("NAME")
	private String name;
	@JsonProperty("OVERVIEW")
	private String overView;
	@JsonProperty("LITIMG")
	private String thumbUrl;

	public String getName() {
		return name;
	}

	public String getOverView() {
		return overView;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
