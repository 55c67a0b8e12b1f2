/*
 * Step fragment for choosing the travel style: it supplies a TravelStyleFragmentView, built with
 * this fragment and the inherited data, as its view, and calls initView(-10000) once base creation
 * has finished.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Bundle;

import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.controller.BaseStepFragment;
import com.e3s3.smarttourismfz.android.view.TravelStyleFragmentView;

/**
 * 出行方式
 */
public class TravelStyleFragment extends BaseStepFragment {

	@Override
	protected AbsFragmentView getBaseView() {
		return new TravelStyleFragmentView(this, data);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);
		initView(-10000);
	}

}
