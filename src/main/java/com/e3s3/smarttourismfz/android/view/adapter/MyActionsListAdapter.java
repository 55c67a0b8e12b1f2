/*
 * Displays the user's activities from the arrays list held by BaseListViewAdapter; each row shows
 * a picture, title, sponsor, date range, address and post date, and opens the activity detail when
 * tapped. getView first stores the current item in mItem, then binds the click listener, then
 * fills the views. mItem is only meaningful during that call.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.PersonMvListBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

public class MyActionsListAdapter extends BaseListViewAdapter<PersonMvListBean> {

	/**
	 * This field is shared across getView calls and overwritten at the start of each, so read it
	 * only inside the same bind.
	 */
	private PersonMvListBean mItem;
	private LayoutInflater inflater;
	private Context mContext;

	public MyActionsListAdapter(Context context, List<PersonMvListBean> arrays) {
		super(context, arrays);
		inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		mItem = arrays.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_myactions_lv, parent, false);
		}
		
		// A new listener is set on every bind, so a recycled view opens the activity at its
		// current position. The item is read again from arrays at tap time.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentHelp.toActivityDetail(mContext, arrays.get(position).getNews_id());
			}
		});
		
		// When the item is null, the method returns before binding, so the row keeps the text and
		// image its recycled view last showed.
		if(getCount()<=0||mItem == null){
			return convertView;
		}
		
				
		ImageView mIvPic = ViewHolder.get(convertView, R.id.iv_pic);
		TextView mTvTitle = ViewHolder.get(convertView, R.id.tv_title);
		TextView mTvOrganizer = ViewHolder.get(convertView, R.id.tv_organizers);
		TextView mTvActionTime = ViewHolder.get(convertView, R.id.tv_actionTime);
		TextView mTvAddress = ViewHolder.get(convertView, R.id.tv_address);
		TextView mTvPublishTime = ViewHolder.get(convertView, R.id.tv_publishTime);
		
		// The default image is shown when the picture fails to load.
		ImageLoaderHelper.displayImageAndSetFail(mIvPic, mItem.getUrl(), R.drawable.bg_load_default);
		
		mTvTitle.setText(mItem.getTitle());
		mTvOrganizer.setText("主办单位: "+mItem.getSponsor());
		String beginTime = DateUtil.getMmDd_Cn(mItem.getBegin_Time());
		String endTime = DateUtil.getMmDd_Cn(mItem.getEnd_Time());
		String postTime = DateUtil.getYyyyMmDd_Cn(mItem.getPost_Time());
		
		// Begin and end are both month-day strings, joined by a double dash after a leading space.
		mTvActionTime.setText(" "+beginTime+"--"+endTime);
		mTvAddress.setText("活动地址: "+mItem.getAct_address());
		mTvPublishTime.setText("发布时间: "+postTime);

		return convertView;
	}

}
