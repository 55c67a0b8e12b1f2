/*
 * Shows a text row with each site's name, using the base paging adapter for the list, the count
 * and item lookup, and providing only the row view.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

public class SiteAdapter extends BaseListViewAdapter<SiteBean> {

	public SiteAdapter(Context context, List<SiteBean> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// The context comes from the base adapter; a row is inflated only when no recycled
			// view is offered.
			convertView = View.inflate(context, R.layout.item_site, null);
		}

		TextView tvName = ViewHolder.get(convertView, R.id.item_site_tv_name);

		SiteBean siteBean = getItem(position);
		tvName.setText(siteBean.getName());

		return convertView;
	}
}
