/*
 * One page of the guide image viewer. It is built through its setters rather than parsed, as no
 * field has a Jackson annotation. It copies a step's title, overview and media list and adds which
 * day and which picture of that day the page shows. For the third picture of day 2, number is 2
 * and pNumber is 3.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 攻略图片浏览的一页
 */
public class ShowTravelImg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String detailTitle;
	private String overView;
	/**
	 * Holds TravelDetailMediasBean items, which are Serializable, so a whole page can be
	 * serialized.
	 */
	private List<TravelDetailMediasBean> medias;
	private int number; // 第几天
	private int pNumber; // 当天第几张

	public String getDetailTitle() {
		return detailTitle;
	}

	public void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}

	public String getOverView() {
		return overView;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}

	public List<TravelDetailMediasBean> getMedias() {
		return medias;
	}

	public void setMedias(List<TravelDetailMediasBean> medias) {
		this.medias = medias;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * The generated accessor names getpNumber and setpNumber follow the field name as written, and
	 * callers depend on that exact spelling.
	 */
	public int getpNumber() {
		return pNumber;
	}

	public void setpNumber(int pNumber) {
		this.pNumber = pNumber;
	}
}
