/*
 * Fragment listing hotels through AllHotelsListlFragmentView. Once the view is initialized it
 * registers one asynchronous action, keyed 5, whose response is read as a ResponseBean wrapping a
 * list of HotelBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.view.fragment.AllHotelsListlFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class AllHotelsListFragment extends AbsFragment {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);

		register(new ActionAsync<>(5,
				new TypeReference<ResponseBean<List<HotelBean>>>() {
				}));
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new AllHotelsListlFragmentView(this);
	}
}
