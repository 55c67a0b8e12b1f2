/*
 * One parking lot in a scenic area, with its name, address and the total and remaining space
 * counts.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 景区停车场
 */
public class ParkingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("PARK_NAME")
	private String name;
	@JsonProperty("PARK_ADDRESS")
	private String address;
	/**
	 * Both counts are plain ints taken as sent. Nothing here checks that remain is at most total
	 * or non-negative, so a display such as 37/120 relies on the server data.
	 */
	@JsonProperty("PARK_TOTAL")
	private int total; // 总车位数
	@JsonProperty("PARK_REMAIN")
	private int remain; // 剩余车位数

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public int getTotal() {
		return total;
	}

	public int getRemain() {
		return remain;
	}
}
