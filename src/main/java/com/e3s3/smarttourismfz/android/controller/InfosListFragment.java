/*
 * News list fragment. It builds InfosListlFragmentView, calls initView(-10002) and registers async
 * action 3 in onBaseCreate. The reply is a list of NewsListBean, the same id and type HomeActivity
 * registers.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.view.fragment.InfosListlFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 资讯列表
 */
public class InfosListFragment extends AbsFragment {

	@Override
	protected AbsFragmentView getBaseView() {
		return new InfosListlFragmentView(this);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
		// The anonymous TypeReference subclass keeps the generic list type available to Jackson.
		register(new ActionAsync<>(3, new TypeReference<ResponseBean<List<NewsListBean>>>() {
		}));
	}

}
