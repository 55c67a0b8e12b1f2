/*
 * Holds a guide url together with a list of Scenic items; both are plain references, null until
 * set.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.util.List;

/**
 * 3D漫游指南
 */
public class Guide {

	private String guideUrl;
	private List<Scenic> scenicList;

	public String getGuideUrl() {
		return guideUrl;
	}

	public void setGuideUrl(String guideUrl) {
		this.guideUrl = guideUrl;
	}

	public List<Scenic> getScenicList() {
		return scenicList;
	}

	public void setScenicList(List<Scenic> scenicList) {
		this.scenicList = scenicList;
	}
}
