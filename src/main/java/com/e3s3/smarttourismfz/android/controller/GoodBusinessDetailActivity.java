/*
 * Shows one merchant's details. The BusinessBean passed in the launching Intent under "Business"
 * is handed to GoodBusinessDetailView, whose back target is HomeActivity, before initView runs; no
 * async actions are registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.view.GoodBusinessDetailView;

/**
 * 商品商家详情
 * 
 */
public class GoodBusinessDetailActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new GoodBusinessDetailView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		// getSerializableExtra returns null when the extra is missing, so the view may receive a
		// null bean.
		BusinessBean business = (BusinessBean) intent.getSerializableExtra("Business");		
		((GoodBusinessDetailView) mBaseView).setGoodBusiness(business);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
	}
}
