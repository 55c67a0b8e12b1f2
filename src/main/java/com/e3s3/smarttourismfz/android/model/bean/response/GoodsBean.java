/*
 * One ticket product with its template id, name and price, as sent by the server.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 门票商品
 */
public class GoodsBean {

	@JsonProperty("TEMPLATE_ID")
	private String templateId;
	@JsonProperty("NAME")
	private String name;
	/**
	 * The price is a String here, unlike the double prices in TicketDetailBean, so it must be
	 * parsed before any arithmetic.
	 */
	@JsonProperty("PRICE")
	private String price;

	public String getTemplateId() {
		return templateId;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
