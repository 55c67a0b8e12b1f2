/*
 * Serializable order line for one photo; path and price are fixed at construction, and only count
 * can change afterwards.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

/**
 * 待下单的一张照片：路径、张数及单价
 */
public class OrderImgItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;
	private int count;
	private double price;

	/**
	 * No checks: a count of 0 or a negative price is stored as given.
	 */
	public OrderImgItemBean(String path, int count, double price) {
		this.path = path;
		this.count = count;
		this.price = price;
	}

	public String getPath() {
		return path;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getPrice() {
		return price;
	}
}
