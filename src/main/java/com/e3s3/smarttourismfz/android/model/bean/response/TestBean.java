/*
 * Order awaiting confirmation, built through setters rather than parsed. It holds a title, a
 * category, a price, an untyped upload result and a list of OrderImgItemBean image entries.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.smarttourismfz.android.model.bean.OrderImgItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待确认订单
 */
public class TestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String catagory;
	/**
	 * A double; unset, it stays 0.0.
	 */
	private double price;
	/**
	 * Typed as Object, so callers must cast it on read. Java serialization of a TestBean also
	 * needs whatever is stored here to be Serializable, or writing the object fails.
	 */
	private Object object; // 上传结果(UploadResultInfo)
	private ArrayList<OrderImgItemBean> mItemBeanList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCatagory() {
		return catagory;
	}

	public void setCatagory(String catagory) {
		this.catagory = catagory;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public ArrayList<OrderImgItemBean> getmItemBeanList() {
		return mItemBeanList;
	}

	public void setmItemBeanList(ArrayList<OrderImgItemBean> mItemBeanList) {
		this.mItemBeanList = mItemBeanList;
	}
}
