/*
 * Step fragment that builds a TravelThemeFragmentView from the data inherited from
 * BaseStepFragment and registers action 28 with a ResponseBean<List<TopicInfoBean>> reply.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicInfoBean;
import com.e3s3.smarttourismfz.android.view.TravelThemeFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 主题 
 */
public class TravelThemeFragment extends BaseStepFragment {

	@Override
	protected AbsFragmentView getBaseView() {
		return new TravelThemeFragmentView(this,data);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);
		// Unlike TravelLineFragment, the view is built unconditionally once the superclass setup
		// has run.
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(28,
                new TypeReference<ResponseBean<List<TopicInfoBean>>>() {
                }));
	}

}
