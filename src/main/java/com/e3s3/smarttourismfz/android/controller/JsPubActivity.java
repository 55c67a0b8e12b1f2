/*
 * Generic web page screen. The Intent's "title" and "url" extras go straight into the JsPubView
 * constructor, so they are read in getBaseView rather than in onBaseCreate; no actions are
 * registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.JsPubView;

/**
 * 公共webview
 */
public class JsPubActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new JsPubView(this, HomeActivity.class, getIntent().getStringExtra("title"), getIntent().getStringExtra("url"));
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {

	}

}
