/*
 * Serializable holder for one detail entry, with its own ID, the ID of the record it belongs to, a
 * sort order, overview text and a day number, each behind a plain getter and setter.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import java.io.Serializable;

public class Details implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 介绍ID
	 */
	private String DETAILID;
	
	/**
	 * 主表ID
	 */
	private String MAJORID ;
	
	/**
	 * 排序
	 */
	private int SORT ;
	
	/**
	 * 内容 简介
	 */
	private String OVERVIEW ;
	
	/**
	 * 第几天
	 */
	private int DAY;

	public String getDETAILID() {
		return DETAILID;
	}

	public void setDETAILID(String dETAILID) {
		DETAILID = dETAILID;
	}

	public String getMAJORID() {
		return MAJORID;
	}

	public void setMAJORID(String mAJORID) {
		MAJORID = mAJORID;
	}

	/**
	 * SORT and DAY are ints, so an unset value reads as 0 rather than null.
	 */
	public int getSORT() {
		return SORT;
	}

	public void setSORT(int sORT) {
		SORT = sORT;
	}

	public String getOVERVIEW() {
		return OVERVIEW;
	}

	public void setOVERVIEW(String oVERVIEW) {
		OVERVIEW = oVERVIEW;
	}

	public int getDAY() {
		return DAY;
	}

	public void setDAY(int dAY) {
		DAY = dAY;
	}

	
	
}
