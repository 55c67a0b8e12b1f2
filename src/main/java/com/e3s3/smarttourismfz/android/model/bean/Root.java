/*
 * Top of a two-level structure: a Serializable list of ScenicSpotVideo groups, each of which holds
 * its own SpotsVideo list.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 景点视频 返回data的解析
 */
public class Root implements Serializable{
	
	private static final long serialVersionUID = 1L;

	//景点分类list
	private List<ScenicSpotVideo> scenicSpotVideoList;

	/**
	 * Returns null until a list has been set.
	 */
	public List<ScenicSpotVideo> getScenicSpotVideoList() {
		return scenicSpotVideoList;
	}

	public void setScenicSpotVideoList(List<ScenicSpotVideo> scenicSpotVideoList) {
		this.scenicSpotVideoList = scenicSpotVideoList;
	}
	
}
