/*
 * Shows one topic guide line, named by the line_title and line_id extras, in a TopicGuideLineView.
 * It registers action 36 with a ResponseBean<List<TopicGuideLineBean>> reply, matching
 * TopicGuideDetailActivity.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineBean;
import com.e3s3.smarttourismfz.android.view.TopicGuideLineView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class TopicGuideLineActivity extends AbsActivity {


	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected AbsView getBaseView() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("line_title");
		// Both strings are forwarded as they are, so absent extras arrive in the view as null.
		String id = intent.getStringExtra("line_id");

		return new TopicGuideLineView(this, HomeActivity.class, title, id);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(36,
				new TypeReference<ResponseBean<List<TopicGuideLineBean>>>() {
				}));
	}

}
