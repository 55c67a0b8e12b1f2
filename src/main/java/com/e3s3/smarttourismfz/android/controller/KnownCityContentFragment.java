/*
 * Fragment that shows one text taken from its arguments Bundle under "content"; the text is set on
 * KnownCityContentFragmentView before initView(-10002).
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.KnownCityContentFragmentView;

public class KnownCityContentFragment extends AbsFragment {

	@Override
	protected AbsFragmentView getBaseView() {
		return new KnownCityContentFragmentView(this);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		// getArguments returns null if no arguments were set, so the fragment must be created with
		// a Bundle; a missing key gives null content.
		Bundle data = this.getArguments();
		((KnownCityContentFragmentView) mBaseView).setContent(data.getString("content"));
		initView(-10002);
	}
}
