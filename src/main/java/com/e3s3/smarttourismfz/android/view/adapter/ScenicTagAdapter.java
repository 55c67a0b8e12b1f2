/*
 * Shows the name of each scenic tag as a single text row. initData replaces the backing list and
 * notifies the list to redraw, and getCount treats a null list as empty.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;

import java.util.List;

/**
 * 景点标签适配器
 *
 */
public class ScenicTagAdapter extends BaseAdapter {
	private Context mContext;
	private List<ScenicsClass> mScenicsClassList;

	public ScenicTagAdapter(Context context, List<ScenicsClass> scenicsClassList) {
		this.mContext = context;
		this.mScenicsClassList = scenicsClassList;
	}

	/**
	 * Swaps in a new list, which may be null, and refreshes the rows right away; the old list is
	 * dropped.
	 */
	public void initData(List<ScenicsClass> scenicsClassList) {
		this.mScenicsClassList = scenicsClassList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (null == mScenicsClassList) ? 0 : mScenicsClassList.size();
	}

	@Override
	public ScenicsClass getItem(int position) {
		return mScenicsClassList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// A new row is inflated only when no recycled view is offered, so every row shares the
			// item_scenic_tag layout.
			convertView = View.inflate(mContext, R.layout.item_scenic_tag, null);
		}
		TextView tv_scenic_tag_name = ViewHolder.get(convertView,
				R.id.tv_scenic_tag_name);
		tv_scenic_tag_name.setText(getItem(position).getName());
		return convertView;
	}
}
