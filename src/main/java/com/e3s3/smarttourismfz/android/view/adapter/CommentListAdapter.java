/*
 * Adapter for guide comments. Each row shows the user name, a reformatted modify time, a heart
 * rating parsed from the star string, the indented content and an avatar. initData replaces the
 * whole list, while the base class's addDatas appends to it.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CommentListInfoBean;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.PicSetRatingBar;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.Date;
import java.util.List;

/*** 导览评论页面 adapter */
public class CommentListAdapter extends BaseListViewAdapter<CommentListInfoBean> {
	private CommentListInfoBean mItem;
	private LayoutInflater inflater;
	
	public CommentListAdapter(Context context, List<CommentListInfoBean> arrays) {
		super(context, arrays);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Clears before adding, so the list holds only the new page instead of appending to the old
	 * one.
	 */
	public void initData(List<CommentListInfoBean> list) {
		this.arrays.clear();
		addDatas(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A field overwritten on each bind; it holds the item for the current position only while
		// this call runs.
		mItem = arrays.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment_lv, parent, false);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
		TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
		
		ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_pic);
		PicSetRatingBar picSetRatingBar = ViewHolder.get(convertView, R.id.picRB_comment);
		picSetRatingBar.setRedifineDrawableId(R.drawable.icon_love_unsel, R.drawable.icon_love_sel);
		
		TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
		
		// Every field below is set only when an item exists; otherwise a reused row keeps its old
		// values.
		if (getCount() > 0 && null != mItem) {
			tvName.setText(mItem.getUserName());
			// 修正服务器时间字符串格式
			String modifyTime = mItem.getModify_Time();
			// If parsing with format 1 returns null, the raw server string is shown unchanged.
			Date date = DateUtil.dateFormat(modifyTime, 1);
			if(null != date){
				String strResult = DateUtil.getTimeSdf(date);
				// Today or yesterday shows the label plus hour and minute; older times show month,
				// day, hour and minute.
				if("今天".equals(strResult) || "昨天".equals(strResult)){
					modifyTime = strResult + DateUtil.getHhMm(date);
				}else{
					modifyTime = DateUtil.getMmDdHhMm(date);
				}
			}
			tvTime.setText(modifyTime);
			// The star string is parsed to a float for the rating bar.
			picSetRatingBar.setRating(Float.parseFloat(mItem.getStar()));
			tvContent.setText("\t\t" + mItem.getContent());
			// Without a URL, the default avatar replaces any picture left on a reused view.
			if (!StringUtil.isEmpty(mItem.getUrl())) {
                ImageLoaderHelper.displayImage(ivAvatar, mItem.getUrl());
			} else {
				ivAvatar.setImageResource(R.drawable.icon_avatar);
			}
		}
		return convertView;
	}
	
}
