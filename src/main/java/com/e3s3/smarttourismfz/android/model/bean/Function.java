/*
 * Holder for one feature entry: Chinese and English names plus an icon kept as a Drawable object
 * rather than a resource id; the class is not Serializable.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import android.graphics.drawable.Drawable;

/**
 * 功能入口：中英文名称及图标
 */
public class Function {

	private String cnName;
	private String enName;
	private Drawable image;

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public Drawable getImage() {
		return image;
	}

	public void setImage(Drawable image) {
		this.image = image;
	}
}
