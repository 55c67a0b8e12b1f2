/*
 * Shows one hotel's details and keeps its star rating current. onBaseCreate subscribes to
 * DataChangedEvent, passes the Intent's isFromMyNear flag, id, name and HotelBean to
 * HotelDetailView and calls initView; onDestroy unsubscribes. Async actions 30, 20 and 38 are
 * registered, with AlbumsListBean list, HotelRoomsListBean and String replies.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelRoomsListBean;
import com.e3s3.smarttourismfz.android.model.event.DataChangedEvent;
import com.e3s3.smarttourismfz.android.view.HotelDetailView;
import com.e3s3.smarttourismfz.app.ProjectApp;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 酒店详细界面
 */
public class HotelDetailActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new HotelDetailView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		EventBus.getDefault().register(this, DataChangedEvent.class);
		Intent intent = this.getIntent();
		// isFromMyNear defaults to false when the caller did not put the flag.
		boolean isFromMyNear = intent.getBooleanExtra("isFromMyNear", false);
		String id = intent.getStringExtra("Id");
		String name = intent.getStringExtra("Name");
		HotelBean hotel = (HotelBean) intent.getSerializableExtra("Hotel");
		((HotelDetailView) mBaseView).setHotel(hotel);
		((HotelDetailView) mBaseView).setInfo(isFromMyNear, id, name);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(30, new TypeReference<ResponseBean<List<AlbumsListBean>>>() {
		}));
		register(new ActionAsync<>(20, new TypeReference<ResponseBean<HotelRoomsListBean>>() {
		}));
		register(new ActionAsync<>(38, new TypeReference<ResponseBean<String>>() {
		}));
	}

	/**
	 * EventBus delivers this on the main thread. The star goes into the app-wide comment stars map
	 * keyed by event id, then onto the view, so the map and the screen show the same value.
	 */
	public void onEventMainThread(DataChangedEvent event) {
		float star = event.getStar();
		ProjectApp.getInstance().getCommentStarsMap().put(event.getId(), star);
		((HotelDetailView) mBaseView).setRating(event.getStar());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
