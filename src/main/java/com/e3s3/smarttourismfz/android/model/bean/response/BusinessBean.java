/*
 * One merchant in a food or shopping seller list, filled by Jackson from the SELLER_* and related
 * keys of each list item. It is Serializable, so a parsed instance can be handed on as a whole.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 商户(美食/购物的SELLERS列表项)
 */
public class BusinessBean implements Serializable {

	/**
	 * Fixing the UID means Java serialization does not depend on a computed hash, which would
	 * change whenever the class changes.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("SELLER_ID")
	private String id;
	@JsonProperty("SELLER_NAME")
	private String name;
	@JsonProperty("OVERVIEW")
	private String overView;
	/**
	 * Comes from its own FILTEROVERVIEW key and is not derived from overView, so the two can
	 * differ.
	 */
	@JsonProperty("FILTEROVERVIEW")
	private String filterOverView;
	@JsonProperty("LITIMG")
	private String thumbUrl;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOverView() {
		return overView;
	}

	public String getFilterOverView() {
		return filterOverView;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
