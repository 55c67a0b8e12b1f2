/*
 * Activity sign-up screen. The NewsListBean from the Intent extra "ActivityDetail" is set on
 * JoinView before initView, and async action 13 is registered with a String reply.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.view.JoinView;

import org.codehaus.jackson.type.TypeReference;

/**
 * 活动报名
 */
public class JoinActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new JoinView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		// The result is null when the extra is missing; the cast requires the extra to be a
		// NewsListBean.
		NewsListBean detail = (NewsListBean) getIntent().getSerializableExtra("ActivityDetail");		
		((JoinView) mBaseView).setActivityDetail(detail);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(13, new TypeReference<ResponseBean<String>>() {
		}));
	}

}
