/*
 * Shows the topic guide list in a TopicGuideView, passing HomeActivity.class, and registers action
 * 35 to supply its data.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideBean;
import com.e3s3.smarttourismfz.android.view.TopicGuideView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class TopicGuideActivity extends AbsActivity {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	/**
	 * No intent extras are read, so the view is the same however the screen was started.
	 */
	@Override
	protected AbsView getBaseView() {
		return new TopicGuideView(this, HomeActivity.class);
	}

	@Override
	protected void setUpViewAction() {
		// Action 35 yields a list of TopicGuideBean.
		register(new ActionAsync<>(35,
				new TypeReference<ResponseBean<List<TopicGuideBean>>>() {
				}));
	}

}
