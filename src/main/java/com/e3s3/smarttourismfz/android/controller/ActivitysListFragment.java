/*
 * List fragment shown through ActivitysListlFragmentView. After initializing its view it registers
 * one asynchronous action, keyed 3, whose response is read as a ResponseBean wrapping a list of
 * NewsListBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.view.fragment.ActivitysListlFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class ActivitysListFragment extends AbsFragment {

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
		
		register(new ActionAsync<>(
				3,
				new TypeReference<ResponseBean<List<NewsListBean>>>() {
				}));
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new ActivitysListlFragmentView(this);
	}

}
