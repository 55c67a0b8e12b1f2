/*
 * Builds the fixed five-row personal-center menu from two parallel arrays, a label and an icon for
 * each row, and draws each icon to the left of its label in the same TextView.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.smarttourismfz.R;

/**
 * 个人中心菜单。行的顺序与SelfCenterView中点击的position一一对应：
 * 我的活动、我的评论、我的投诉、完善资料、修改密码
 */
public class SelfCenterListAdapter extends BaseAdapter {

	private AbsActivity mActivity;

	/**
	 * The two arrays are matched by index; getCount uses only itemNames' length, so every label
	 * needs an icon at the same index or getView throws.
	 */
	private String[] itemNames = { "我的活动", "我的评论", "我的投诉", "完善资料", "修改密码" };
	private int[] iconIds = { R.drawable.icon_actions, R.drawable.icon_my_comment, R.drawable.icon_my_complaints,
			R.drawable.icon_perfect_msg, R.drawable.icon_modify_pwd };

	public SelfCenterListAdapter(AbsActivity activity) {
		mActivity = activity;
	}

	@Override
	public int getCount() {
		return itemNames.length;
	}

	@Override
	public Object getItem(int position) {
		return itemNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent with attach set to false keeps the row's layout params
			// without adding it to the list.
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_menu_item, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_Name);
		tvName.setText(itemNames[position]);
		Drawable drawable = mActivity.getResources().getDrawable(iconIds[position]);
		// setCompoundDrawables draws nothing without bounds, so the icon is given its minimum
		// size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvName.setCompoundDrawables(drawable, null, null, null);
		return convertView;
	}

}
