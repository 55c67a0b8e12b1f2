/*
 * Shows one hotel room. The RoomBean from the Intent extra "Room" is set on HotelRoomDetailView
 * before initView, and no async actions are registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.android.view.HotelRoomDetailView;

/**
 * 酒店房间详细界面
 */
public class HotelRoomDetailActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new HotelRoomDetailView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		// The result is null when the extra is missing; a different Serializable type stored under
		// "Room" throws ClassCastException here.
		RoomBean room = (RoomBean) intent.getSerializableExtra("Room");		
		((HotelRoomDetailView) mBaseView).setHotelRoom(room);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
	}
}
