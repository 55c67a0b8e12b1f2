/*
 * Screen that shows AboutView, handed HomeActivity's class; it initializes its view with a fixed
 * code and registers no view actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.AboutView;

public class AboutActivity extends AbsActivity {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		
	}

	@Override
	protected AbsView getBaseView() {
		return new AboutView(this, HomeActivity.class);
	}
}
