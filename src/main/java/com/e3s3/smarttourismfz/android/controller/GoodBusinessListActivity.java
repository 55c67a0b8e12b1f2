/*
 * Lists the merchants for one good. The good id and merchant list from the Intent are put into
 * GoodBusinessListView, then initView runs. One async action, id 22, is registered, and its reply
 * is parsed as a ResponseBean of GoodBusinessListBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodBusinessListBean;
import com.e3s3.smarttourismfz.android.view.GoodBusinessListView;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/**
 * 商品商家列表
 */
public class GoodBusinessListActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new GoodBusinessListView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		String goodId = intent.getStringExtra("GoodId");
		// Unchecked cast: the caller must have stored an ArrayList of BusinessBean under this key,
		// and a missing extra yields null.
		ArrayList<BusinessBean> businesses = (ArrayList<BusinessBean>) intent.getSerializableExtra("GoodBusinessesList");
		((GoodBusinessListView) mBaseView).setGoodId(goodId);
		((GoodBusinessListView) mBaseView).setGoodBusinessesList(businesses);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(22, new TypeReference<ResponseBean<GoodBusinessListBean>>() {
		}));
	}
}
