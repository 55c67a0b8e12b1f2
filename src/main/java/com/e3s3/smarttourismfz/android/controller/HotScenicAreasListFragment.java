/*
 * Fragment for the scenic area list. It builds HotScenicAreasListlFragmentView and calls
 * initView(-10002). Unlike the activities, it registers its async action in onBaseCreate: id 4,
 * whose reply is a ResponseBean holding a list of ScenicAreaBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.view.fragment.HotScenicAreasListlFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 景区/美食／住宿> > 景区列表
 */
public class HotScenicAreasListFragment extends AbsFragment {

	@Override
	protected AbsFragmentView getBaseView() {
		return new HotScenicAreasListlFragmentView(this);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10002);
		register(new ActionAsync<>(4, new TypeReference<ResponseBean<List<ScenicAreaBean>>>() {
		}));
	}

}
