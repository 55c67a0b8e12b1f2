/*
 * Pairs a title with an Android View; holding the View ties the object to the Context that created
 * that view.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import android.view.View;

/**
 * 轮播广告页：标题和页面视图
 */
public class Banner {

	private String title;
	private View view;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
