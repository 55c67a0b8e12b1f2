/*
 * Lists named ticket links, one item_jq_ticket row each, and opens TicketLinksDetailActivity with
 * the row's url under "BuyUrl" when a row is tapped. The list is empty until initData supplies
 * data; each call replaces the whole list and refreshes the rows. HotelLinksListAdapter extends it
 * to show hotel links the same way.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.TicketLinksDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;

import java.util.List;

/**
 * 其他门票链接列表，点击一行打开该链接的购买预订页
 */
public class TicketLinksListAdapter extends BaseAdapter {

	private AbsActivity mActivity;
	/**
	 * The wildcard lets lists of any TicketLinks subtype be passed in.
	 */
	private List<? extends TicketLinks> mTicketLinksList;

	public TicketLinksListAdapter(AbsActivity activity) {
		mActivity = activity;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show after the next refresh.
	 */
	public void initData(List<? extends TicketLinks> ticketLinksList) {
		mTicketLinksList = ticketLinksList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTicketLinksList == null ? 0 : mTicketLinksList.size();
	}

	@Override
	public TicketLinks getItem(int position) {
		return mTicketLinksList.get(position);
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
		// Final so the click listener keeps the item of this position.
		final TicketLinks ticketLinks = getItem(position);
		tvName.setText(ticketLinks.getName());
		// The listener is set again on every bind, so a recycled row opens the link of its current
		// position, not an earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, TicketLinksDetailActivity.class)
						.putExtra("BuyUrl", ticketLinks.getUrl()));
			}
		});
		return convertView;
	}

}
