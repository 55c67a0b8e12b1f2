/*
 * Recommended shopping list screen. It builds GoodsListView and calls initView without reading
 * Intent data. It registers async action 21, whose reply is parsed as a ResponseBean holding a
 * list of ItemBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.view.GoodsListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 推荐购物列表
 */
public class GoodsListActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new GoodsListView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		// The anonymous TypeReference subclass keeps the generic List type available to Jackson at
		// runtime.
		register(new ActionAsync<>(21, new TypeReference<ResponseBean<List<ItemBean>>>() {
		}));
	}
}
