/*
 * Lists the user's own reviews, each with a title naming the reviewed item, a formatted creation
 * time and the review text.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.MyReviewListBean;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.Date;
import java.util.List;

/** 我的评论列表 */
public class MyCommentsListAdapter extends BaseListViewAdapter<MyReviewListBean> {

	private MyReviewListBean mItem;
	private Context mContext;

	public MyCommentsListAdapter(Context context,
			List<MyReviewListBean> arrays) {
		super(context, arrays);
		mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Assigned before the null check so that the check below sees the item for this position.
		mItem = arrays.get(position);
		
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.item_mycomment_lv, null);
		}

		if(getCount()<=0||mItem == null){
			return convertView;
		}
		
		TextView mTvTitle = ViewHolder.get(convertView, R.id.tv_title);
		TextView mTvTime = ViewHolder.get(convertView, R.id.tv_time);
		TextView mTvContent = ViewHolder.get(convertView, R.id.tv_content);
		
		mTvTitle.setText("我对"+mItem.getMajor_Name()+"的评论");
		
		String time = mItem.getCreateTime();
		// A null or empty time is shown as it is. Otherwise the time follows the same
		// parse-and-format flow as InfosListAdapter, but with a space between the today or
		// yesterday label and the clock time.
		if (time != null && !time.equals("")) {
			Date date = DateUtil.dateFormat(time, 1);
			String result = DateUtil.getTimeSdf(date);
			if ("今天".equals(result) || "昨天".equals(result)) {
				time = result + " "+ DateUtil.getHhMm(date);
			} else {
				time = DateUtil.getYyyyMmDdHhMm(date);
			}
		}
		mTvTime.setText(time);
		mTvContent.setText(mItem.getContent());

		return convertView;
	}

}
