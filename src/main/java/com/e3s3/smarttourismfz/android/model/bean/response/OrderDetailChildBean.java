/*
 * One line in an order's detail view: seller, item name and a description, read by Jackson from
 * SELLER_NAME, NAME and DESC. It is Serializable so it can be passed along with the order.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 订单详情内的明细
 */
public class OrderDetailChildBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("SELLER_NAME")
	private String sellerName;
	@JsonProperty("NAME")
	private String name;
	@JsonProperty("DESC")
	private String desc; // 说明

	public String getSellerName() {
		return sellerName;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
