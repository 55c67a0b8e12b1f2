/*
 * Reuses the ticket-link rows for hotel booking links and adds a way to size a ListView to the
 * total height of all its rows.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;

/**
 * 酒店预订链接列表，点击一行打开该链接的购买预订页
 */
public class HotelLinksListAdapter extends TicketLinksListAdapter {

	public HotelLinksListAdapter(AbsActivity activity) {
		super(activity);
	}

	/**
	 * 按所有行的高度之和设置ListView高度
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// Each row is built fresh and measured with measure(0, 0), which is UNSPECIFIED in both
		// directions; heights are summed and one divider is added per gap. For example, 3 rows of
		// 60px with 1px dividers give 180 + 2 = 182.
		int totalHeight = 0;
		for (int i = 0; i < getCount(); i++) {
			View item = getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Math.max keeps an empty list from getting a negative divider count.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
