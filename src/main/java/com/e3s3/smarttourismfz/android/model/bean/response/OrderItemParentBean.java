/*
 * Fields shared by order list entries and order details: order number, creation time, total amount
 * and status code. setStatus is the one mutator, so after a status change the local copy can be
 * updated without reparsing.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 订单列表项与订单详情共有的字段
 */
public class OrderItemParentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("ORDERNO")
	private String orderNo; // 订单号
	@JsonProperty("CREATED_DT")
	private String createdDt; // 下单时间
	/**
	 * A double, so a missing AMOUNT reads as 0.0 rather than null.
	 */
	@JsonProperty("AMOUNT")
	private double amount; // 订单金额
	/**
	 * An int, so an absent STATUS reads as 0.
	 */
	@JsonProperty("STATUS")
	private int status; // 订单状态，见Tools.getStatus

	public String getOrderNo() {
		return orderNo;
	}

	public String getCreatedDt() {
		return createdDt;
	}

	public double getAmount() {
		return amount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
