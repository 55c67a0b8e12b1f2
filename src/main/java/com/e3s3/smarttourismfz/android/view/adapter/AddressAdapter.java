/*
 * Shows a list of address strings, one item_site row each, putting the string in the row's name
 * TextView; rows are inflated once and then reused.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;

import java.util.List;

/** 地址联想列表适配器 */
public class AddressAdapter extends BaseAdapter {

	private List<String> mList;

	private AbsActivity mActivity;

	public AddressAdapter(List<String> list, AbsActivity activity) {
		mList = list;
		mActivity = activity;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public String getItem(int position) {
		// Returns String rather than Object so getView can set the text without a cast.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the root's layout params in item_site are not applied.
			convertView = View.inflate(mActivity, R.layout.item_site, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.item_site_tv_name);
		tvName.setText(getItem(position));
		return convertView;
	}

}
