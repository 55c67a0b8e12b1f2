/*
 * Help screen that only builds HelpView with HomeActivity as its back target and calls initView;
 * it reads no Intent extras and registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.HelpView;

/**
 * 帮助
 * 
 */
public class HelpActivity extends AbsActivity {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected AbsView getBaseView() {
		return new HelpView(this, HomeActivity.class);
	}

	@Override
	protected void setUpViewAction() {
	}

}
