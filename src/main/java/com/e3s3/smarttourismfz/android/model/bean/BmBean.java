/*
 * Mutable description of one service entry: display texts, an int resId, a type and the target
 * that type uses.
 */
package com.e3s3.smarttourismfz.android.model.bean;

/**
 * 便民服务项，type：1打开cls，2打开url，3按poi查询周边
 */
public class BmBean {

	private String name;
	private String content;
	/**
	 * Setters do no checks, so callers must fill the target that matches type; the default 0
	 * matches none of the three cases.
	 */
	private int type;
	private Class<?> cls;
	private String url;
	private String poi;
	private int resId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Class<?> getCls() {
		return cls;
	}

	public void setCls(Class<?> cls) {
		this.cls = cls;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
