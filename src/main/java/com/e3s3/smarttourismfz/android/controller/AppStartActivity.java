/*
 * Launch screen showing AppStartView. It refreshes the MobclickAgent online configuration and
 * registers an asynchronous action, keyed 1, whose response is read as a ResponseBean of
 * AppStartPicBean. The back key aborts startup.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;
import android.view.KeyEvent;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AppStartPicBean;
import com.e3s3.smarttourismfz.android.view.AppStartView;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.umeng.analytics.MobclickAgent;

import org.codehaus.jackson.type.TypeReference;

public class AppStartActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new AppStartView(this);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		MobclickAgent.updateOnlineConfig(this);
		register(new ActionAsync<>(1,
				new TypeReference<ResponseBean<AppStartPicBean>>() {
				}));
	}

	/**
	 * 按返回键时取消启动并退出应用
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down of back is intercepted: it cancels the view's work and exits the whole
		// app through ProjectApp, while key-up and every other key take the default dispatch.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
			((AppStartView) mBaseView).cancel();
			ProjectApp.getInstance().exit();
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}

	}
}
