/*
 * One day of a travel guide: the day number and that day's steps from DETAILLIST. It forms the
 * middle level of the DAYLIST, DETAILLIST and MEDIALIST nesting. Its setters let callers build or
 * regroup days by hand. It is Serializable, and so are its step items.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 攻略一天的步骤
 */
public class TravelDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("DAY")
	private int num; // 第几天
	@JsonProperty("DETAILLIST")
	private ArrayList<TravelDetailItemBean> days; // 当天的步骤

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public ArrayList<TravelDetailItemBean> getDays() {
		return days;
	}

	public void setDays(ArrayList<TravelDetailItemBean> days) {
		this.days = days;
	}
}
