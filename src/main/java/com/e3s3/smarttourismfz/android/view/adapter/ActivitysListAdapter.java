/*
 * Shows NewsListBean activity items as ActivityInfoView rows, reusing a recycled row when the list
 * supplies one and filling it with setActivityInfo(item, false) for each position.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.common.widget.ActivityInfoView;

import java.util.ArrayList;

/** 活动列表适配器，每行是列表模式的ActivityInfoView */
public class ActivitysListAdapter extends BaseAdapter {

	private Activity mActivity;

	private ArrayList<NewsListBean> mActivitys;

	public ActivitysListAdapter(Activity activity, ArrayList<NewsListBean> activitys) {
		mActivity = activity;
		mActivitys = activitys;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return mActivitys == null ? 0 : mActivitys.size();
	}

	@Override
	public Object getItem(int position) {
		return mActivitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only ActivityInfoView rows are created here, which is what lets the cast below hold
			// for recycled rows.
			convertView = new ActivityInfoView(mActivity);
		}
		((ActivityInfoView) convertView).setActivityInfo(mActivitys.get(position), false);
		return convertView;
	}

}
