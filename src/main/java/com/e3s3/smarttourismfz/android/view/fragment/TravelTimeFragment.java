/*
 * Step fragment for choosing the travel time: it supplies a TravelTimeFragmentView, built with
 * this fragment and the inherited data, as its view, and calls initView(-10000) once base creation
 * has finished.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Bundle;

import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.controller.BaseStepFragment;
import com.e3s3.smarttourismfz.android.view.TravelTimeFragmentView;

/**
 * 出行时间
 */
public class TravelTimeFragment extends BaseStepFragment {

	@Override
	protected AbsFragmentView getBaseView() {
		return new TravelTimeFragmentView(this, data);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);
		initView(-10000);
	}

}
