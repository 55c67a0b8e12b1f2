/*
 * Serializable holder for one video entry: the jingdian string, a display name and the video url,
 * each null until its setter runs.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 景点实景视频
 */
public class SpotsVideo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jingdian;
	private String name;
	private String url;

	public String getJingdian() {
		return jingdian;
	}

	public void setJingdian(String jingdian) {
		this.jingdian = jingdian;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
