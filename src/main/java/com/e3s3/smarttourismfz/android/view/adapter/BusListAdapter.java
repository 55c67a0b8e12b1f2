/*
 * Lists bus route plans. Each row shows a numbered header with vehicle information, the formatted
 * distance and duration, and the route text. Rows are inflated only when no reusable view is
 * given, then refilled from getItem on every call.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.BusBean;
import com.e3s3.smarttourismfz.common.util.Tools;

import java.util.List;

public class BusListAdapter extends BaseAdapter {

	private List<BusBean> mBusBeanList;

	private Context mContext;

	public BusListAdapter(List<BusBean> busBeanList, Context context) {
		this.mContext = context;
		this.mBusBeanList = busBeanList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never called on it.
		return null == mBusBeanList? 0 : mBusBeanList.size();
	}

	@Override
	public BusBean getItem(int position) {
		return mBusBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.item_bus_list, null);
		}
		
		TextView tvTag = ViewHolder.get(convertView, R.id.item_bus_list_tv_top_tag);
		TextView tvDistance = ViewHolder.get(convertView, R.id.item_bus_list_tv_distance);
		TextView tvContent = ViewHolder.get(convertView, R.id.item_bus_list_tv_content);
		
		BusBean busBean = getItem(position);
				
		// Plans are numbered from 1: position 0 shows "方案1".
		tvTag.setText("方案" + (position + 1) + ": " + busBean.getVehicleInfo());
		// Each "\\" literal is a single backslash, so the line reads \distance\duration, formatted
		// by Tools from the bean's distance and its duration in seconds.
		tvDistance.setText("\\" + Tools.getShowDistance(busBean.getDistance()) + "\\"+ Tools.secToTime(busBean.getDuration()));
		tvContent.setText(busBean.getContent());
		return convertView;
	}

}
