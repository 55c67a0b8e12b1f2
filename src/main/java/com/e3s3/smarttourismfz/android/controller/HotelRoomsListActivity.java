/*
 * Lists a hotel's rooms. The hotel id and room list from the Intent are set on HotelRoomsListView,
 * then initView runs. Async action 20 is registered with a HotelRoomsListBean reply, the same id
 * and type HotelDetailActivity registers.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelRoomsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.android.view.HotelRoomsListView;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/**
 * 酒店房间列表
 */
public class HotelRoomsListActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new HotelRoomsListView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		String hotelId = intent.getStringExtra("HotelId");
		// Unchecked cast: the caller must store an ArrayList of RoomBean, and a missing extra
		// gives null.
		ArrayList<RoomBean> rooms = (ArrayList<RoomBean>) intent.getSerializableExtra("HotelRoomsList");
		((HotelRoomsListView) mBaseView).setHotelId(hotelId);
		((HotelRoomsListView) mBaseView).setHotelRoomsList(rooms);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(20, new TypeReference<ResponseBean<HotelRoomsListBean>>() {
		}));
	}
}
