/*
 * Serializable record of a finished order, shown after payment. The type is fixed by the
 * constructor and has no setter, while the other fields start at Java defaults (null, 0, false)
 * and are filled through setters.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 支付完成后的订单详情，type：1写真广告，2旅游项目
 */
public class OrderDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private String title;
	private String exchangeCode;
	/**
	 * valid stays false until set, so an order that was never filled reads as invalid.
	 */
	private boolean valid;
	private String qrcodeUrl;
	private String iconUrl;
	private int count;
	private String orderNum;
	private double price;
	/**
	 * Transaction time is kept as the raw string; no parsing happens here.
	 */
	private String transactionTime;

	/**
	 * There is no no-argument constructor, so code that creates this bean must pass a type.
	 */
	public OrderDetailBean(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
}
