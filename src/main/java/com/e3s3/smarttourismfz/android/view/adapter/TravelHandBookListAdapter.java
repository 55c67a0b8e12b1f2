/*
 * Shows a list of travel notes as rows that span the full screen width and have a fixed height.
 * getView inflates a row only when no recycled view is passed in, finds its children through
 * ViewHolder and fills them from the note at that position. Each row gets a sized thumbnail or a
 * default background, the title, the status value formatted into the trip_days string, and the
 * star value as the price text. initData swaps in a new list and redraws.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

public class TravelHandBookListAdapter extends BaseAdapter {

	private Context mContext;
	private List<TravelNotesListBean> mTravelNotes;
	/**
	 * Set once in the constructor and used twice: as the row's layout size and as the size
	 * requested from ImageHelp.getZCImgUrl for the thumbnail.
	 */
	private int ivWidth = 0;
	private int ivHeight = 0;

	public TravelHandBookListAdapter(Context context,
			List<TravelNotesListBean> travelNotes) {
		this.mContext = context;
		this.mTravelNotes = travelNotes;
		ivWidth = AppUtils.getScreenWidth(mContext);
		ivHeight = (int) mContext.getResources().getDimension(
				R.dimen.allhotel_item_height);
	}

	public void initData(List<TravelNotesListBean> travelNotes) {
		this.mTravelNotes = travelNotes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks getView or getItem for a position.
		return mTravelNotes == null ? 0 : mTravelNotes.size();
	}

	@Override
	public TravelNotesListBean getItem(int position) {
		return mTravelNotes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_travel_hand_book, null);
			// Layout params are set only on inflate, and a recycled row keeps them.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ivWidth,
					ivHeight));
		}
		TextView tvTopicGuideName = ViewHolder.get(convertView,
				R.id.tv_travel_line_introduce);
		TextView priceTv = ViewHolder.get(convertView,
				R.id.tv_travel_trip_price);
		TextView daysTv = ViewHolder.get(convertView, R.id.tv_travel_trip_days);
		ImageView img = ViewHolder.get(convertView, R.id.img_item_travel_line);
		TravelNotesListBean travelNotesListBean = mTravelNotes.get(position);
		String thumbUrl = travelNotesListBean.getThumbUrl();
		if (StringUtil.isEmpty(thumbUrl)) {
			// Clearing the drawable first stops a recycled row from still showing the previous
			// note's loaded thumbnail behind the default background.
			img.setImageDrawable(null);
			img.setBackgroundResource(R.drawable.bg_load_default);
		} else {
			ImageLoaderHelper.displayImage(img,
					ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight));
		}
		tvTopicGuideName.setText(travelNotesListBean.getTitle());
		daysTv.setText(String.format(mContext.getResources().getString(
				R.string.trip_days), travelNotesListBean.getStatus()));
		// Appending an empty string turns the value into text, so setText takes the CharSequence
		// overload.
		priceTv.setText(travelNotesListBean.getStar() + "");
		return convertView;
	}

}
