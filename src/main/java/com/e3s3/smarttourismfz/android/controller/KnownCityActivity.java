/*
 * City introduction screen. It builds KnownCityView and calls initView without reading Intent
 * extras. It registers async action 2, whose reply is parsed as a ResponseBean of
 * KnownCityInfoBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.KnownCityInfoBean;
import com.e3s3.smarttourismfz.android.view.KnownCityView;

import org.codehaus.jackson.type.TypeReference;

/**
 * 认识城市
 */
public class KnownCityActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new KnownCityView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		// The anonymous TypeReference subclass carries the generic response type to Jackson.
		register(new ActionAsync<>(2, new TypeReference<ResponseBean<KnownCityInfoBean>>() {
		}));

	}

}
