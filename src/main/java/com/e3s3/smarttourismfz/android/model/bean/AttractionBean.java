/*
 * Plain holder of four public strings for one attraction, read and written directly without
 * accessors.
 */
package com.e3s3.smarttourismfz.android.model.bean;

public class AttractionBean {

	/**
	 * 景点名字
	 */
	public	String attractionName;
	/**
	 * 景点图片
	 */
	public	String picUrl;
	/**
	 * 景点介绍
	 */
	public String	attractionIntroduction;
	/**
	 * 景点亮点
	 */
	public	String	attractionNote;
}
