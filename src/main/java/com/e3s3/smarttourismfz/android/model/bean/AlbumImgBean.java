/*
 * Serializable holder of one image path, with a fixed serialVersionUID for a stable serialized
 * form.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 图集中的一张图片
 */
public class AlbumImgBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
