/*
 * Binds the user's feedback entries to list rows. Each row shows the entry text and when it was
 * sent and, only when reply text exists, a reply block with the reply and its time. getView takes
 * the item from the inherited arrays list, inflates a row or reuses one, finds the child views
 * through ViewHolder and fills them. Times from today or yesterday become that word followed by
 * the hour and minute; older times show the full date and time.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.MyFeedBackListBean;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.Date;
import java.util.List;

public class MyComplaintsListAdapter extends BaseListViewAdapter<MyFeedBackListBean> {

	/**
	 * Set from arrays on each getView call and read only inside that call, so it holds just the
	 * item for the row being bound.
	 */
	private MyFeedBackListBean mItem;

	private LayoutInflater inflater;

	public MyComplaintsListAdapter(Context context, List<MyFeedBackListBean> arrays) {
		super(context, arrays);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		mItem = arrays.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_complaints_lv, parent, false);
			// Swallows clicks on the item itself
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
				}
			});
		}

		// Rows are filled only when the list is non-empty and the entry is non-null; otherwise a
		// reused row keeps what it showed before.
		if (getCount() > 0 && mItem != null) {
			TextView mTvComplaintContent = ViewHolder.get(convertView, R.id.tv_myContent);// 投诉内容/我的内容
			TextView mTvComplaintTime = ViewHolder.get(convertView, R.id.tv_complaintTime);
			TextView mTvReplyContent = ViewHolder.get(convertView, R.id.tv_replyContent);
			TextView mTvReplyTime = ViewHolder.get(convertView, R.id.tv_replyTime);
			LinearLayout lLytTraval = ViewHolder.get(convertView, R.id.llyt_travel);// 客服回复layout

			mTvComplaintContent.setText(mItem.getContent());

			String createTime = mItem.getCreateTime();
			// A null or empty create time is shown unchanged. Otherwise it is parsed with pattern
			// code 1. If getTimeSdf returns 今天 (today) or 昨天 (yesterday), the text becomes that
			// word, a space and getHhMm's hour-minute text. Any other result shows the full
			// year-month-day hour-minute form.
			if (null != createTime && !createTime.equals("")) {
				Date date = DateUtil.dateFormat(createTime, 1);
				String strResult = DateUtil.getTimeSdf(date);
				if ("今天".equals(strResult) || "昨天".equals(strResult)) {
					createTime = strResult + " " + DateUtil.getHhMm(date);
				} else {
					createTime = DateUtil.getYyyyMmDdHhMm(date);
				}
			}
			mTvComplaintTime.setText(createTime);

			// The reply block is shown only for non-empty reply text and is hidden otherwise, so a
			// reused row never shows an earlier item's reply.
			if (null != mItem.getReplyContent() && !mItem.getReplyContent().equals("")) {
				lLytTraval.setVisibility(View.VISIBLE);
				mTvReplyContent.setText(mItem.getReplyContent());
				String replyTime = mItem.getReplyeTime();
				Date date = DateUtil.dateFormat(replyTime, 1);

				// Unlike the create time, the reply time is checked after parsing: when dateFormat
				// gives null, the raw reply time string is shown as it is.
				if (null != date) {
					String strResult = DateUtil.getTimeSdf(date);
					if ("今天".equals(strResult) || "昨天".equals(strResult)) {
						replyTime = strResult + " " + DateUtil.getHhMm(date);
					} else {
						replyTime = DateUtil.getYyyyMmDdHhMm(date);
					}
				}
				mTvReplyTime.setText(replyTime);
			} else {
				lLytTraval.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
