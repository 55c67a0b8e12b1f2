/*
 * Plain holder for one filter choice, keeping its id apart from the text shown.
 */
package com.e3s3.smarttourismfz.android.model.bean;

/**
 * 筛选项：id及显示文字
 */
public class FilterBean {

	private String id;
	private String filter;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
}
