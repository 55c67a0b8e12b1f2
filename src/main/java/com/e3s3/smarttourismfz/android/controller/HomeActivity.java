/*
 * Main screen and hub of the app. onBaseCreate starts the upload manager, both location lookups
 * and the sharing SDK, registers a login broadcast receiver and runs an update check.
 * setUpViewAction registers four async actions and initializes the file download manager. onResume
 * and onPause report page start and end to the analytics agent. dispatchKeyEvent closes the
 * sliding menu or exits on a double back press, and onDestroy tears down the sharing SDK, the
 * receiver and the download manager.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.sharesdk.framework.ShareSDK;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.util.L;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.android.model.bean.response.GeneralSearchListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsListBean;
import com.e3s3.smarttourismfz.android.view.HomeView;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.e3s3.smarttourismfz.common.util.UpdateManager;
import com.umeng.analytics.MobclickAgent;
import com.zallario.sdk.UploadManager;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 主界面
 */
public class HomeActivity extends AbsActivity {
	/**
	 * Simple class name, used as the page name in the analytics calls.
	 */
	private final String mClassName = getClass().getSimpleName();
	/**
	 * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
	 * press always shows the toast.
	 */
	private long nExitInterval;// 判断是否是双击退出
	public static boolean isAppLive = false;
	public static final String SLOGIN_ACTION = "loginAction";
	private BroadcastReceiver receiver;

	@Override
	protected AbsView getBaseView() {
		return new HomeView(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mClassName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mClassName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		L.e("home onBaseCreate");

		UploadManager.getInstance(ProjectApp.getInstance());
		initView(-10000);
		LocationManager.regetMyLocationOfAndroid(null, this);
		LocationManager.regetMyBDLocation(null, this);
		ShareSDK.initSDK(this);
		// Refreshes the login status on the home view when the login broadcast arrives; it is
		// registered with a filter for that action and unregistered in onDestroy.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(SLOGIN_ACTION)) {
					((HomeView) mBaseView).setLoginStatus();
				}

			}
		};
		this.registerReceiver(receiver, new IntentFilter(SLOGIN_ACTION));

		UpdateManager.getUpdateManager().setIsShowMsg(this, false).setUpdateUrl("http://update.tourism.example/Download/android/update.xml").check();
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(3, new TypeReference<ResponseBean<List<NewsListBean>>>() {
		}));
		register(new ActionAsync<>(42, new TypeReference<ResponseBean<List<ScenicDynamicsListBean>>>() {
		}));
		register(new ActionAsync<>(6, new TypeReference<ResponseBean<List<GeneralSearchListBean>>>() {
		}));
		register(new ActionAsync<>(40, new TypeReference<ResponseBean<String>>() {
		}));
		// The download manager writes to the FileManager temp path; onDestroy destroys it only if
		// getInstance returns non-null.
		FileDownloadManager.init(this, FileManager.getInstance().getTempPath(), true);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			if (KeyEvent.ACTION_DOWN == event.getAction()) {
				// An open sliding menu consumes the back press: the menu is closed and nothing
				// else happens.
				if (((HomeView) mBaseView).closeSlidingMenu()) {
					return true;
				}

				// Example: a press at t=10000 with the stored time still 0 shows the toast and
				// stores 10000. A press at 11500 is only 1500 ms later, so the app exits. A press
				// at 12500 would be 2500 ms later and would show the toast again.
				if (System.currentTimeMillis() - nExitInterval > 2000L) {
					nExitInterval = System.currentTimeMillis();
					ToastUtil.showToast(HomeActivity.this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u667a\u6167\u65c5\u6e38");
				} else {
					ProjectApp.getInstance().exit();
				}
				// A back key-down never reaches super here, while key-up and all other keys fall
				// through to the default dispatch.
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		unregisterReceiver(receiver);
		if(FileDownloadManager.getInstance()!=null) FileDownloadManager.getInstance().destroy();
		isAppLive = true;
		super.onDestroy();
	}

}
