/*
 * Shows one news item by handing the URL from the Intent extra "InfoUrl" to InfosDetailView before
 * initView; it registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.InfosDetailView;

/**
 * 资讯详情
 * 
 */
public class InfosDetailActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new InfosDetailView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		// A missing extra yields null, which is passed to the view unchanged.
		String infoUrl = intent.getStringExtra("InfoUrl");		
		((InfosDetailView) mBaseView).setInfoUrl(infoUrl);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
	}

}
