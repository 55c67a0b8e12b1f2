/*
 * Mutable form state for a travel note being edited; it holds every value as a string, cost
 * included, so nothing is parsed or validated here.
 */
package com.e3s3.smarttourismfz.android.model.bean;

/**
 * 编辑中的游记
 */
public class TravelHandBookBean {

	/**
	 * Every field defaults to null, so callers must set the ones they later read.
	 */
	private String travelId;
	private String title;
	private String scenic;
	private String cost;
	private String content;
	private String litimg;

	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScenic() {
		return scenic;
	}

	public void setScenic(String scenic) {
		this.scenic = scenic;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLitimg() {
		return litimg;
	}

	public void setLitimg(String litimg) {
		this.litimg = litimg;
	}
}
