/*
 * Hotel detail that inherits the fields of HotelBean and adds the ROOMLIST array of room types.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 酒店详情及房型
 */
public class HotelRoomsListBean extends HotelBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as ArrayList rather than List, so callers receive the concrete list type; RoomBean
	 * is Serializable.
	 */
	@JsonProperty("ROOMLIST")
	private ArrayList<RoomBean> rooms; // 房型列表

	public ArrayList<RoomBean> getRooms() {
		return rooms;
	}
}
