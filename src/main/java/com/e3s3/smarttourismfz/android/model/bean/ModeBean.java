/*
 * Mutable pair of a mode name and its int resource id; resId is 0 until set.
 */
package com.e3s3.smarttourismfz.android.model.bean;

/**
 * 出行方式：名称及图标资源
 */
public class ModeBean {

	private String name;
	private int resId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
