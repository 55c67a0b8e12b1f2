/*
 * Describes one parking space and its lot's counts as Jackson decodes them. Unlike most beans here
 * it uses numeric fields, so Jackson converts the JSON numbers, and a missing key leaves 0.
 * Serializable lets the bean go through Java serialization as one object.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ParkBean implements Serializable {
private static final long serialVersionUID = 1L;
	//以下为：车位信息
	@JsonProperty("PARK_SN")
	private String parkSn;				//车位编号
	@JsonProperty("PARK_NAME")
	private String parkName;			//车位名称
	@JsonProperty("PARK_ADDRESS")
	private String parkAddress;			//停车场名称地址
	@JsonProperty("PARK_COST")
	private String parkCost;			//停车费用
	/**
	 * A missing PARK_TYPE leaves 0, so 0 cannot be told apart from an absent type.
	 */
	@JsonProperty("PARK_TYPE")
	private int parkType;				//车位类型

	/**
	 * Latitude and longitude are doubles, so a missing key reads as 0.0, which callers cannot tell
	 * from a real coordinate of zero.
	 */
	@JsonProperty("PARK_B_LAT")			//车位纬度
	private double parkBLat;
	@JsonProperty("PARK_B_LNG")			//车位经度
	private double parkBLng;

	/**
	 * The three counts are stored as sent, and nothing here ties remaining to total minus booked.
	 * For example, 50 total and 20 booked does not force 30 remaining.
	 */
	@JsonProperty("PARK_TOTAL")			//停车场总车位数
	private int parkTotal;
	@JsonProperty("PARK_BOOKING")		//停车场预订车位数
	private int parkBooking;
	@JsonProperty("PARK_REMAIN")		//停车场剩余车位数
	private int parkRemain;

	public String getParkSn() {
		return parkSn;
	}

	public void setParkSn(String parkSn) {
		this.parkSn = parkSn;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getParkAddress() {
		return parkAddress;
	}

	public void setParkAddress(String parkAddress) {
		this.parkAddress = parkAddress;
	}

	public String getParkCost() {
		return parkCost;
	}

	public void setParkCost(String parkCost) {
		this.parkCost = parkCost;
	}

	public int getParkType() {
		return parkType;
	}

	public void setParkType(int parkType) {
		this.parkType = parkType;
	}

	public double getParkBLat() {
		return parkBLat;
	}

	public void setParkBLat(double parkBLat) {
		this.parkBLat = parkBLat;
	}

	public double getParkBLng() {
		return parkBLng;
	}

	public void setParkBLng(double parkBLng) {
		this.parkBLng = parkBLng;
	}

	public int getParkTotal() {
		return parkTotal;
	}

	public void setParkTotal(int parkTotal) {
		this.parkTotal = parkTotal;
	}

	public int getParkBooking() {
		return parkBooking;
	}

	public void setParkBooking(int parkBooking) {
		this.parkBooking = parkBooking;
	}

	public int getParkRemain() {
		return parkRemain;
	}

	public void setParkRemain(int parkRemain) {
		this.parkRemain = parkRemain;
	}


}
