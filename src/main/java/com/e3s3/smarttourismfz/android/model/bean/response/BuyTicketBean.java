/*
 * Result of submitting a ticket order, carrying only the order number that Jackson reads from
 * ORDERNO.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 提交门票订单的结果
 */
public class BuyTicketBean {

	@JsonProperty("ORDERNO")
	private String orderNo; // 订单号

	public String getOrderNo() {
		return orderNo;
	}
}
