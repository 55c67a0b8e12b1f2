/*
 * Shows hotels as waterfall-style cards with an image, name and description, while hiding the star
 * label. The constructor computes one image size for all cards, and getView applies it to newly
 * inflated rows and uses it to size the requested image URL.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

public class SpecialHotelsListAdapter extends BaseAdapter {
	private Context mContext;
	private List<HotelBean> mHotels;

	private int ivWidth = 0;
	private int ivHeight = 0;

	public SpecialHotelsListAdapter(Context context, List<HotelBean> hotels) {

		this.mContext = context;
		this.mHotels = hotels;

		// Two columns with three paddings between and around them, e.g. a 1080 px screen with 20
		// px padding gives (1080 - 60) / 2 = 510 px; the cast truncates any fraction.
		ivWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * mContext
				.getResources().getDimension(R.dimen.waterfall_flow_item_padding)) / 2.0);

		// The image height is a quarter of the screen height, e.g. 1920 px gives 480 px.
		ivHeight = AppUtils.getScreenHeight(mContext) / 4;

	}

	@Override
	public int getCount() {
		return (null == mHotels) ? 0 : mHotels.size();
	}

	@Override
	public Object getItem(int position) {
		return mHotels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView picIv;

		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_waterfall_flow_cs, null);
			picIv = ViewHolder.get(convertView,
					R.id.item_waterfall_flow_cs_iv_pic);
			// Size is applied only when the row is inflated; recycled rows keep the params they
			// already have.
			picIv.setLayoutParams(new LinearLayout.LayoutParams(ivWidth,
					ivHeight));
		} else {
			picIv = ViewHolder.get(convertView,
					R.id.item_waterfall_flow_cs_iv_pic);
		}

		TextView nameTv = ViewHolder.get(convertView,
				R.id.item_waterfall_flow_cs_tv_name);
		TextView starTv = ViewHolder.get(convertView,
				R.id.item_waterfall_flow_cs_tv_star);
		TextView descTv = ViewHolder.get(convertView,
				R.id.item_waterfall_flow_cs_tv_desc);

		HotelBean hotel = mHotels.get(position);
		String thumbUrl = hotel.getImg();

		// A null or empty image URL shows the default drawable; otherwise the URL is adjusted to
		// the card's pixel size.
		if (TextUtils.isEmpty(thumbUrl)) {
			picIv.setImageResource(R.drawable.bg_load_default);
		} else {
			thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight);
			ImageLoaderHelper.displayImage(picIv, thumbUrl);
		}

		nameTv.setText(hotel.getName());
		// The star label is hidden on every row.
		starTv.setVisibility(View.GONE);
		descTv.setText(hotel.getFilterOverView());

		return convertView;
	}
}
