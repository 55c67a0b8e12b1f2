package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.TicketLinksDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.HotelLinks;

import java.util.List;

/**
 * 酒店预订链接列表，点击一行打开该链接的购买预订页
 */
public class HotelLinksListAdapter extends BaseAdapter {

	private AbsActivity mActivity;
	private List<HotelLinks> mHotelLinksList;

	public HotelLinksListAdapter(AbsActivity activity) {
		mActivity = activity;
	}

	public void initData(List<HotelLinks> hotelLinksList) {
		mHotelLinksList = hotelLinksList;
		notifyDataSetChanged();
	}

	/**
	 * 按所有行的高度之和设置ListView高度
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		int totalHeight = 0;
		for (int i = 0; i < getCount(); i++) {
			View item = getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	@Override
	public int getCount() {
		return mHotelLinksList == null ? 0 : mHotelLinksList.size();
	}

	@Override
	public HotelLinks getItem(int position) {
		return mHotelLinksList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mActivity, R.layout.item_jq_ticket, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.item_jq_ticket_tv_name);
		final HotelLinks hotelLinks = getItem(position);
		tvName.setText(hotelLinks.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, TicketLinksDetailActivity.class)
						.putExtra("BuyUrl", hotelLinks.getUrl()));
			}
		});
		return convertView;
	}

}
