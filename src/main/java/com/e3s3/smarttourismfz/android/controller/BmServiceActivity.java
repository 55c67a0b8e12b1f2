/*
 * Screen that shows BmServiceView, handed HomeActivity's class; it initializes its view with a
 * fixed code and registers no view actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.BmServiceView;

public class BmServiceActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new BmServiceView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {

	}
}
