/*
 * Binds a list of RoomBean entries into full-width rows with a picture, a name, an overview and an
 * optional price. The constructor fixes the picture size once, screen width by a
 * dimension-resource height. That size drives both each row's layout params and the resized image
 * URL requested for each thumbnail. Child views are fetched through the framework ViewHolder
 * helper on every bind.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

public class HotelRoomsListAdapter extends BaseAdapter {
	private Context mContext;
	private List<RoomBean> mRooms;
	/**
	 * Set in the constructor and reused for every row, so row size and requested image size stay
	 * consistent.
	 */
	private int mPicWidth = 0;
	private int mPicHeight = 0;

	public HotelRoomsListAdapter(Context context, List<RoomBean> rooms) {
		mContext = context;
		mRooms = rooms;
		mPicWidth = AppUtils.getScreenWidth(mContext);
		mPicHeight = (int) mContext.getResources().getDimension(R.dimen.allhotel_item_height);
	}

	@Override
	public int getCount() {

		return mRooms == null ? 0 : mRooms.size();
	}

	@Override
	public Object getItem(int position) {

		return mRooms.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_hotel_rooms, null);
		}

		// The first row is 45dp taller than the rest. Layout params are set on every bind because
		// a recycled view may move between position 0 and other positions. For example, with a
		// 180px item height and density 2, row 0 is 270px and the others are 180px.
		if (position == 0) {
			convertView.setLayoutParams(new AbsListView.LayoutParams(mPicWidth, mPicHeight + DensityUtil.dip2px(mContext, 45.0F)));
		} else {
			convertView.setLayoutParams(new AbsListView.LayoutParams(mPicWidth, mPicHeight));
		}

		ImageView picIv = (ImageView) ViewHolder.get(convertView, R.id.item_hotel_rooms_iv_pic);
		TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.item_hotel_rooms_tv_name);
		TextView overViewTv = (TextView) ViewHolder.get(convertView, R.id.item_hotel_rooms_tv_overview);
		TextView priceTv = (TextView) ViewHolder.get(convertView, R.id.item_hotel_rooms_tv_price);

		RoomBean room = mRooms.get(position);

		String thumbUrl = room.getThumbUrl();
		// A row without a thumbnail gets the default image, so a recycled view does not keep the
		// previous room's picture.
		if (TextUtils.isEmpty(thumbUrl)) {
			picIv.setImageResource(R.drawable.bg_load_default);
		} else {
			thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(picIv, thumbUrl);
		}

		nameTv.setText(room.getName());
		overViewTv.setText(room.getOverView());
		String price = room.getPrice();
		// Visibility is set in both branches because a recycled row may arrive hidden from an
		// earlier room that had no price.
		if(StringUtil.isEmpty(price)){
			priceTv.setVisibility(View.GONE);
		}else{
			priceTv.setVisibility(View.VISIBLE);
			priceTv.setText("￥"+price);
		}

		return convertView;
	}

}
