/*
 * Detail screen for one activity item. It passes the launch id to its view and registers two
 * asynchronous actions, each with the Jackson type its response is read as. It also listens on
 * EventBus for registration results and adds one registrant to the view on success.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.event.RegistActivityEvent;
import com.e3s3.smarttourismfz.android.view.ActivitysDetailView;

import de.greenrobot.event.EventBus;

import org.codehaus.jackson.type.TypeReference;

public class ActivitysDetailActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new ActivitysDetailView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		// The id is read from the "ActivityId" extra and handed to mBaseView before initView,
		// which relies on mBaseView already existing when onBaseCreate runs.
		String activityId = getIntent().getStringExtra("ActivityId");
		((ActivitysDetailView) mBaseView).setActivityId(activityId);
		
		// 注册EventBus事件
		EventBus.getDefault().register(this, RegistActivityEvent.class);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(
				9,
				new TypeReference<ResponseBean<NewsListBean>>() {
				}));
		
		register(new ActionAsync<>(
				37,
				new TypeReference<ResponseBean<String>>() {}));
	}
	
	/**
	 * 注册活动成功事件
	 * @param event
	 */
	public void onEventMainThread(RegistActivityEvent event) {
		if (event.ismIsRegistSuc()) {
			//注册活动加一人
			((ActivitysDetailView) mBaseView).addRegisters();
		}
	}
	
	@Override
	protected void onDestroy(){
		// Unregistering here pairs with the register call in onBaseCreate, so the bus keeps no
		// reference to a destroyed activity.
		super.onDestroy();
		//反注册EventBus
		EventBus.getDefault().unregister(this);
	}
}
