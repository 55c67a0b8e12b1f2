/*
 * Builds a StrategyStepView for the travel note named by the travelId extra. It registers two
 * async actions: 48 with a ResponseBean<TravelNotesDetailBean> reply and 53 with a
 * ResponseBean<String> reply.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.view.StrategyStepView;

import org.codehaus.jackson.type.TypeReference;

public class StrategyStepActivity extends AbsActivity {
	/**
	 * Copy of the travelId extra, assigned when getBaseView runs.
	 */
	private String travelId;

	@Override
	protected AbsView getBaseView() {
		// The key is travelId, not travel_id as in StrategyUploadViewActivity, so callers must use
		// this spelling.
		travelId = getIntent().getStringExtra("travelId");
		return new StrategyStepView(this, HomeActivity.class, travelId);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(48,
				new TypeReference<ResponseBean<TravelNotesDetailBean>>() {
				}));
		register(new ActionAsync<>(53,
				new TypeReference<ResponseBean<String>>() {
				}));
	}

}
