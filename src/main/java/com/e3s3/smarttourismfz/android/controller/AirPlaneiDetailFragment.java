/*
 * Fragment whose only work is to create AirPlaneDetailFragmentView and initialize it with a fixed
 * code; it registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.AirPlaneDetailFragmentView;

public class AirPlaneiDetailFragment extends AbsFragment {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new AirPlaneDetailFragmentView(this);
	}
}
