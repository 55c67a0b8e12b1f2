/*
 * Feeds a menu list from two parallel arrays, one of label strings and one of drawable ids, so row
 * i shows itemNames[i] with iconIds[i] drawn to the left of its text. The constructor swaps in the
 * eight-entry arrays that getCount and getView then read. Recycled rows reuse the ViewHolder kept
 * in the view tag, so each child lookup happens only once per inflated view.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

public class HomeMenuLVAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * The constructor replaces both arrays before any row is bound. They must keep equal length
	 * and matching order, because getCount reads only itemNames while getView indexes iconIds with
	 * the same position.
	 */
	private String[] itemNames = {"了解福州", "我的附近", "咨询投诉", "照片冲印", "购物车",
			"紧急救援", 
			"关 注我们", 
			"我的游记", "关 于"
	};
	private int[] iconIds = {R.drawable.icon_known_city, R.drawable.icon_near, R.drawable.icon_complaints,
			R.drawable.icon_print, R.drawable.icon_ticket,
			R.drawable.icon_sos,
			R.drawable.icon_attention, R.drawable.icon_train,
			R.drawable.icon_about
	};

	public HomeMenuLVAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		
		itemNames = new String[]{"了解福州", "我的门票", "我的攻略", "定位服务", "扫一扫", "清理缓存", "咨询投诉", "关 于"};
		iconIds = new int[]{R.drawable.icon_known_city, R.drawable.icon_ticket, R.drawable.icon_train, R.drawable.icon_known_service, R.drawable.icon_shaoyishao, R.drawable.icon_qingli, R.drawable.icon_complaints, R.drawable.icon_about};
	}

	@Override
	public int getCount() {

		return itemNames.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns the boxed position rather than a label, so a caller of getItem gets the row
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_Name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvName.setText(itemNames[position]);
		Drawable drawable = mContext.getResources().getDrawable(iconIds[position]);
		// A drawable attached through setCompoundDrawables draws only within its bounds, so the
		// bounds are sized to the drawable's minimum width and height first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		viewHolder.tvName.setCompoundDrawables(drawable, null, null, null);
		return convertView;
	}

	class ViewHolder {
		public TextView tvName;
		public ImageView ivIcon;
	}
}
