/*
 * Opens a StrategyUploadView for the travel note whose id comes in the travel_id extra. Action 49
 * is registered with a ResponseBean<TravelInfoIdBean> reply and action 48 with a
 * ResponseBean<TravelNotesDetailBean> reply.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.TravelInfoIdBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.view.StrategyUploadView;

import org.codehaus.jackson.type.TypeReference;

public class StrategyUploadViewActivity extends AbsActivity {
	private String travelId;

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected AbsView getBaseView() {
		// Uses the key travel_id, unlike StrategyStepActivity and StrategyAddStepActivity, which
		// both read travelId.
		travelId = getIntent().getStringExtra("travel_id");
		return new StrategyUploadView(this, HomeActivity.class, travelId);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(49,
				new TypeReference<ResponseBean<TravelInfoIdBean>>() {
				}));
		register(new ActionAsync<>(48,
				new TypeReference<ResponseBean<TravelNotesDetailBean>>() {
				}));
	}

}
