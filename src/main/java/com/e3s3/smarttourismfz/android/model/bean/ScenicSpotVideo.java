/*
 * One named group inside Root, pairing a category name with its SpotsVideo list; both are null
 * until set.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 景点视频 分类的List列表
 */
public class ScenicSpotVideo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	//景点分类名称
	private String name;
	
	//景点视频列表
	private List<SpotsVideo> spotsVideoList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the list exactly as it was set, or null if it never was.
	 */
	public List<SpotsVideo> getSpotsVideoList() {
		return spotsVideoList;
	}

	public void setSpotsVideoList(List<SpotsVideo> spotsVideoList) {
		this.spotsVideoList = spotsVideoList;
	}
	
}
