/*
 * Hosts a StrategyAddStepView built from three intent extras (travelId, pic and an optional
 * Details object), passing HomeActivity.class along. One async action, 50, is registered, and its
 * reply is typed as ResponseBean<StrategyDetail>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.Details;
import com.e3s3.smarttourismfz.android.model.bean.response.StrategyDetail;
import com.e3s3.smarttourismfz.android.view.StrategyAddStepView;

import org.codehaus.jackson.type.TypeReference;

public class StrategyAddStepActivity extends AbsActivity {
	
	@Override
	protected AbsView getBaseView() {
		String travelId = getIntent().getStringExtra("travelId");
		String pic = getIntent().getStringExtra("pic");
		// details stays null when the extra is absent, so in that case the view is constructed
		// with a null Details; the extra is read twice, once for the check and once for the cast.
		Details details=null;
		if(getIntent().getSerializableExtra("details")!=null){
			 details = (Details) getIntent().getSerializableExtra("details");
		}
		return new StrategyAddStepView(this, HomeActivity.class, travelId, details,pic);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		// The anonymous TypeReference subclass keeps the full generic type
		// ResponseBean<StrategyDetail> at runtime, which a plain Class object would lose to
		// erasure.
		register(new ActionAsync<>(50,
				new TypeReference<ResponseBean<StrategyDetail>>() {
				}));
	}

}
