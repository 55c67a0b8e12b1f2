/*
 * One line in an order list entry: seller, item name and price. Unlike the detail line, it carries
 * a price as a double.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 订单列表项内的明细
 */
public class OrderItemChildBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("SELLER_NAME")
	private String sellerName;
	@JsonProperty("NAME")
	private String name;
	/**
	 * A double, so a missing PRICE gives 0.0, and currency amounts are subject to binary
	 * floating-point rounding.
	 */
	@JsonProperty("PRICE")
	private double price;

	public String getSellerName() {
		return sellerName;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}
}
