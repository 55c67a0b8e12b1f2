/*
 * Serializable set of three strings for one scenic category: the jingdian value, its name and the
 * spots value, each behind a getter and setter.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 景点分类 名称
 */
public class Scenic implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	//景点分类
	private String jingdian;
	//景点分类名称
	private String scenicName;
	//刷新条件
	private String spots;
	
	/**
	 * All three fields start null and stay so until their setter runs.
	 */
	public String getJingdian() {
		return jingdian;
	}
	public void setJingdian(String jingdian) {
		this.jingdian = jingdian;
	}
	public String getScenicName() {
		return scenicName;
	}
	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}
	public String getSpots() {
		return spots;
	}
	public void setSpots(String spots) {
		this.spots = spots;
	}

}
