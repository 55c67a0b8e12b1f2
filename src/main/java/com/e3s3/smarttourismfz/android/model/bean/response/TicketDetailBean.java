/*
 * Ticket detail with name, market price, discounted price and an abstract, read by Jackson.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 门票详情
 */
public class TicketDetailBean {

	@JsonProperty("NAME")
	private String name;
	/**
	 * Both prices are doubles, so the saving is marketPrice minus price, for example 80.0 − 60.0 =
	 * 20.0. Missing keys read as 0.0.
	 */
	@JsonProperty("MARKET_PRICE")
	private double marketPrice; // 门市价
	@JsonProperty("PRICE")
	private double price; // 折扣价
	/**
	 * The field cannot be named abstract because that is a Java keyword, so JsonProperty maps the
	 * ABSTRACT key onto abstractTxt.
	 */
	@JsonProperty("ABSTRACT")
	private String abstractTxt; // 简介

	public String getName() {
		return name;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public double getPrice() {
		return price;
	}

	public String getAbstractTxt() {
		return abstractTxt;
	}
}
