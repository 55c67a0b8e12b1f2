/*
 * Lists the sites passed in at construction, with no request of its own. On the -10000 response it
 * binds them to the list through TopicLineSiteListAdapter. A tap opens the scenic-area detail for
 * the tapped site. A null or empty list triggers callFailureAction(8888, "07"), and a retry
 * repeats that same call.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineSiteBean;
import com.e3s3.smarttourismfz.android.view.adapter.TopicLineSiteListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SiteListFragmentView extends BaseFragmentView implements AdapterView.OnItemClickListener, OnRetryListener{
	 
	@ViewInject(id = R.id.lv_line)
	private ListView mLvSites;
	private TopicLineSiteListAdapter mAdapter;
	/**
	 * Kept as the reference passed in. The adapter built in initView receives this same list.
	 */
	private List<TopicGuideLineSiteBean> mLineSites;

	public SiteListFragmentView(AbsFragment absFragementBase, List<TopicGuideLineSiteBean> sites) {
		super(absFragementBase);
		mLineSites = sites;
	}

	@Override
	public <T> void response(int what, ResponseBean<T> responseBean) {
		switch (what) {

		case -10000:
			initView();
			break;
		default:
			break;
		}
	}

	private void initView() {
		L.e("SiteListFragmentView initView");
		setOnRetryListener(this);
		
		// Null and empty both count as failure. The adapter and click listener are still set up
		// afterwards with the same reference.
		if(null ==mLineSites || mLineSites.size() <=0){
			callFailureAction(8888, "07");
		}
		
		mAdapter = new TopicLineSiteListAdapter(mActivity, mLineSites);
		mLvSites.setAdapter(mAdapter);
		mLvSites.setOnItemClickListener(this);
	}
	
	@Override
	public void responseErro(int what, ErrorBean errorBean) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the adapter's items being TopicGuideLineSiteBean.
		TopicGuideLineSiteBean siteInfo = (TopicGuideLineSiteBean) mAdapter.getItem(position);
		
		IntentHelp.toScenicAreaDetail(mActivity, false, siteInfo.getScenicId(), siteInfo.getScenicName());
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_site_list;
	}

	@Override
	public void onRetry(int what) {
		// The list is fixed at construction, so a retry can only report the same failure again.
		callFailureAction(8888, "07");
	}
	
}
