/*
 * Fragment listing entertainment entries through AllEntertainmentsListlFragmentView. Once the view
 * is initialized it registers one asynchronous action, keyed 23, whose response is read as a
 * ResponseBean wrapping a list of YuleBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.view.fragment.AllEntertainmentsListlFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class AllEntertainmentsListFragment extends AbsFragment {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
		register(new ActionAsync<>(
				23,
				new TypeReference<ResponseBean<List<YuleBean>>>() {
				}));
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new AllEntertainmentsListlFragmentView(this);
	}
}
