/*
 * Renders a list of hotels as full-width rows, each showing a picture, a name, a price and a star
 * rating. Row size is computed once in the constructor from the screen width and a dimension
 * resource. The first row is 45dp taller and pushes its star block down by 50dp instead of 15dp.
 * Because rows are reused, getView resets layout params, image and star visibility on every call.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.PicSetRatingBar;

import java.util.List;

public class AllHotelsListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Pixel size of a row. It is also sent to ImageHelp so the image URL asks for a picture of
	 * matching size.
	 */
	private int mPicWidth = 0;
	private int mPicHeight = 0;
	private List<HotelBean> mHotels;

	public AllHotelsListAdapter(Context context, List<HotelBean> hotels) {
		mContext = context;
		mHotels = hotels;
		mPicWidth = AppUtils.getScreenWidth(mContext);
		mPicHeight = (int) mContext.getResources().getDimension(R.dimen.allhotel_item_height);
		
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView and getItem are never called on it.
		return null==mHotels?0:mHotels.size();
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
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_all_hotels, null);
		}
		ImageView ivPic = ViewHolder.get(convertView, R.id.item_all_hotels_iv_pic);
		TextView tvName = ViewHolder.get(convertView, R.id.item_all_hotels_tv_name);
		RelativeLayout rlytStar = ViewHolder.get(convertView, R.id.item_all_hotels_rlyt_star);
		TextView tvPrice = ViewHolder.get(convertView, R.id.item_all_hotels_tv_price);
		PicSetRatingBar rbSstar = ViewHolder.get(convertView, R.id.item_all_hotels_rb_star);
		// Star drawables are reapplied on every bind because the row may be a reused view.
		rbSstar.setRedifineDrawableId(R.drawable.icon_star_normal, R.drawable.icon_star_pressing);
		/**第一条比较特殊*/
		if(position==0){
			// The row height adds 45dp converted to pixels; for example, a 200px item height at
			// density 2 gives 200 + 90 = 290px.
			convertView.setLayoutParams(new AbsListView.LayoutParams(mPicWidth, mPicHeight+DensityUtil.dip2px(mContext, 45)));
			RelativeLayout.LayoutParams starOneParams = (RelativeLayout.LayoutParams) rlytStar.getLayoutParams();
			starOneParams.topMargin = DensityUtil.dip2px(mContext, 50);
			rlytStar.setLayoutParams(starOneParams);
		}else{
			convertView.setLayoutParams(new AbsListView.LayoutParams(mPicWidth, mPicHeight));
			RelativeLayout.LayoutParams starOtherParams = (RelativeLayout.LayoutParams) rlytStar.getLayoutParams();
			starOtherParams.topMargin = DensityUtil.dip2px(mContext, 15);
			rlytStar.setLayoutParams(starOtherParams);
		}
		HotelBean hotel = mHotels.get(position);
		String thumbUrl = hotel.getImg();
		// Rows with no image show a default drawable, replacing any picture left on a reused view.
		if(StringUtil.isEmpty(thumbUrl)){
			ivPic.setImageResource(R.drawable.bg_load_default);
		}else{
			thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(ivPic, thumbUrl);
		}
		tvName.setText(hotel.getName());
		// The price string goes through Tools.parseInt and is prefixed with the yuan sign.
		tvPrice.setText("￥" + Tools.parseInt(hotel.getPrice()));
		int hotelStar = hotel.getHotelStar();
		/**公寓情况*/
		if(1 == hotelStar){
			// A star value of 1 hides the rating block. The else branch must set it VISIBLE again,
			// because a reused row may have been hidden.
			rlytStar.setVisibility(View.GONE);
		}else{
			rlytStar.setVisibility(View.VISIBLE);
			rbSstar.setRating(hotelStar);
		}
		return convertView;
	}

}
