/*
 * Controller that hands a Web3dView this activity, HomeActivity.class and four intent extras, then
 * calls initView(-10000); it registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.Web3dView;

public class Web3dActivity extends AbsActivity {


	@Override
	protected AbsView getBaseView() {
		// The extras are read by the keys "name", "url", "mNames" and "mUrls"; a missing key
		// yields null, which is passed on unchanged.
		return new Web3dView(this, HomeActivity.class,getIntent().getStringExtra("name"),
				getIntent().getStringExtra("url"),getIntent().getStringArrayExtra("mNames"),getIntent().getStringArrayExtra("mUrls"));
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
	}
}
