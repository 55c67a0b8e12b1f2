/*
 * Lists linked hotels. The list comes from the Intent extra "hotelLinksList" and is passed into
 * the HotelLinkListView constructor. Async action 57 is registered, and its reply is a list of
 * GoodsBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.HotelLinks;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodsBean;
import com.e3s3.smarttourismfz.android.view.HotelLinkListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 关联酒店列表
 */
public class HotelLinkListActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		// The list stays null when the extra is absent, and that null is passed on to the view;
		// the cast below is unchecked.
		List<HotelLinks> hotelLinkList = null;
		if (getIntent().getSerializableExtra("hotelLinksList") != null) {
			hotelLinkList = (List<HotelLinks>) getIntent().getSerializableExtra("hotelLinksList");
		}
		return new HotelLinkListView(this, hotelLinkList, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(57, new TypeReference<ResponseBean<List<GoodsBean>>>() {
		}));
	}
}
