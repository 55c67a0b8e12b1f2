/*
 * Serializable holder for a chosen place's name and its city name, both plain strings that stay
 * null until set.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 选中的地点：名称及所在城市
 */
public class PoiInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String cityName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
