/*
 * Fragment listing scenic areas through AllScenicAreasListlFragmentView. Once the view is
 * initialized it registers one asynchronous action, keyed 4, whose response is read as a
 * ResponseBean wrapping a list of ScenicAreaBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.view.fragment.AllScenicAreasListlFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class AllScenicAreasListFragment extends AbsFragment {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
		register(new ActionAsync<>(
				4,
				new TypeReference<ResponseBean<List<ScenicAreaBean>>>() {
				}));
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new AllScenicAreasListlFragmentView(this);
	}
}
