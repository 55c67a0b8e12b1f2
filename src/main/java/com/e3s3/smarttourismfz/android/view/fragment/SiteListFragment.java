/*
 * Holds a list of topic guide-line sites and passes it to the SiteListFragmentView that it builds
 * as its view. When the fragment is created, view setup starts through initView with -10000.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineSiteBean;
import com.e3s3.smarttourismfz.android.view.SiteListFragmentView;

import java.util.List;

@SuppressLint("ValidFragment")
public class SiteListFragment extends AbsFragment {
	
	private List<TopicGuideLineSiteBean> mLineSites;

	/**
	 * With this constructor mLineSites stays null, and the view is built with that null list.
	 */
	public SiteListFragment(){}
	
	public SiteListFragment(List<TopicGuideLineSiteBean> lineSites) {
		super();
		this.mLineSites = lineSites;
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected AbsFragmentView getBaseView() {
		return new SiteListFragmentView(this, mLineSites);
	}
}
