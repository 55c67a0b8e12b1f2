/*
 * One hotel room type: name, description, price and thumbnail. It is Serializable so it can travel
 * inside HotelRoomsListBean's room list.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 酒店房型
 */
public class RoomBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("NAME")
	private String name;
	@JsonProperty("OVERVIEW")
	private String overView;
	/**
	 * A String, like GoodsBean.price, so it has to be parsed before any numeric use.
	 */
	@JsonProperty("PRICE")
	private String price;
	@JsonProperty("LITIMG")
	private String thumbUrl;

	public String getName() {
		return name;
	}

	public String getOverView() {
		return overView;
	}

	public String getPrice() {
		return price;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
