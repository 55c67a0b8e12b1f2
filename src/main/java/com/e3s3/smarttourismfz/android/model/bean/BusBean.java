/*
 * Serializable summary of one bus route plan with vehicle info, length, travel time and a text
 * description.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 公交换乘方案，distance单位米，duration单位秒
 */
public class BusBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vehicleInfo;
	private double distance;
	/**
	 * Whole seconds as an int, so 1500 means 25 minutes; distance stays a double in metres.
	 */
	private int duration;
	private String content;

	public String getVehicleInfo() {
		return vehicleInfo;
	}

	public void setVehicleInfo(String vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
