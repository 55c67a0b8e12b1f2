/*
 * Full hotel data set together with the time the server last modified it, parsed from MODIFY_TIME
 * and HOTELLIST.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 酒店全部数据
 */
public class HotelListBean {

	/**
	 * Kept as an opaque string exactly as sent; nothing here compares or parses it.
	 */
	@JsonProperty("MODIFY_TIME")
	private String modifyTime; // 更新时间
	@JsonProperty("HOTELLIST")
	private List<HotelBean> hotelList;

	public String getModifyTime() {
		return modifyTime;
	}

	public List<HotelBean> getHotelList() {
		return hotelList;
	}
}
