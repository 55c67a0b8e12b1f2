/*
 * Abstract base for line-detail fragments that creates no view and does nothing on create.
 * Subclasses supply a view and receive loaded LineDetailInfoBean data through dataComplete.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;

public abstract class BaseLineFragment extends AbsFragment {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
	}

	public abstract void dataComplete(LineDetailInfoBean detailInfoBean);

	@Override
	protected AbsFragmentView getBaseView() {
		return null;
	}

}
