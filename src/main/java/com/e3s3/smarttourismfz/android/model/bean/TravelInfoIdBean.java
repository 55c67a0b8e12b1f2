/*
 * Holds a single id string, null until set by setId.
 */
package com.e3s3.smarttourismfz.android.model.bean;

/**
 * 保存游记后返回的游记Id
 */
public class TravelInfoIdBean {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
