/*
 * Lists nearby places as full-width picture rows with a name, a distance and a map button, and
 * opens the matching detail screen when any of these is tapped. The constructor fixes the row size
 * from the screen width and dimension resources, and the first row is taller by the title-bar
 * height. getView sizes the row, hides the shadow overlay, tags each clickable child with its
 * position, formats the distance and starts an image load through the application-wide
 * FinalBitmap. The load listener shows the overlay again once the bitmap arrives. onClick reads
 * the position back from the tag and picks the detail screen from the item's numeric type.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.PeripheryListBean;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalImageLoadListener;

public class MyNearListAdapter extends BaseListViewAdapter<PeripheryListBean> implements View.OnClickListener {

	/**
	 * Holds only the item of the row currently being bound in getView.
	 */
	private PeripheryListBean mItem;

	private LayoutInflater inflater;
	
	private FinalBitmap mFinalBitmap;
	
	/**
	 * Row width, taken as the full screen width; used both for the row layout and for the image
	 * size requested.
	 */
	private int ivWidth = 0;

	/**
	 * Standard row height, read from the allhotel_item_height dimension.
	 */
	private int ivHeight = 0;
	
	/**
	 * Extra height from titlebar_height, added to the first row only.
	 */
	private int addHeight = 0;
	
	private Context mContext;
	
	private Handler mHandler;
	
	/**
	 * Shows the llyt_shadow overlay, which getView hides, once an image has loaded; a failed load
	 * leaves it hidden. The overlay is looked up inside the view the loader passes back.
	 */
	private FinalImageLoadListener finalImageloadListener = new FinalImageLoadListener() {

		@Override
		public void onLoadingFailed(String uri, View view) {
		}

		@Override
		public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
			View vLayer = ViewHolder.get(view, R.id.llyt_shadow);
			vLayer.setVisibility(View.VISIBLE);
		}
	};

	public MyNearListAdapter(Context context, List<PeripheryListBean> arrays, Handler handler) {
		super(context, arrays);
		inflater = LayoutInflater.from(context);
		mFinalBitmap = ProjectApp.getInstance().getFinalBitmap();
		
		ivWidth = AppUtils.getScreenWidth(context);
		ivHeight = (int) context.getResources().getDimension(R.dimen.allhotel_item_height);
		addHeight = (int) context.getResources().getDimension(R.dimen.titlebar_height);
		mContext = context;
		mHandler = handler;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {

		mItem = arrays.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mynear_lv, parent, false);
		}
		
		// Layout params are set again on every bind because rows are reused: a view first used at
		// position 0 would otherwise keep the taller height. For example, with a 200 px item
		// height and a 48 px title bar, row 0 is 248 px tall and every other row is 200 px.
		if (position == 0) {
			convertView.setLayoutParams(new AbsListView.LayoutParams(ivWidth, ivHeight + addHeight));
		} else {
			convertView.setLayoutParams(new AbsListView.LayoutParams(ivWidth, ivHeight));
		}

		if (getCount() > 0 && mItem != null) {
			
			TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
			TextView tvDistance = ViewHolder.get(convertView, R.id.tv_distance);
			ImageView ivPic = ViewHolder.get(convertView, R.id.iv_pic);
			ImageButton ibtnMap = ViewHolder.get(convertView, R.id.ibtn_map);
			
			// The overlay starts invisible on each bind; the load listener makes it visible.
			ViewHolder.get(convertView, R.id.llyt_shadow).setVisibility(View.INVISIBLE);
			
			// The name, distance, picture and map button all use this adapter as listener; the
			// position stored in each tag lets onClick find the item.
			tvName.setTag(position);
			tvName.setOnClickListener(this);
			tvDistance.setTag(position);
			tvDistance.setOnClickListener(this);
			ivPic.setTag(position);
			ivPic.setOnClickListener(this);
			ibtnMap.setTag(position);
			ibtnMap.setOnClickListener(this);
			
			
			tvName.setText(mItem.getName());
			// Cleared first, so a reused row shows no old distance when the new value is empty.
			tvDistance.setText("");
			if (!TextUtils.isEmpty(mItem.getDistance())) {
				try {
					// Distance is in metres. For example, 850 shows "850m" and 1234 shows "1.2km".
					// Non-numeric text is ignored and leaves the view empty.
					int distance = Integer.parseInt(mItem.getDistance());
					tvDistance.setText(distance < 1000 ? distance + "m" : String.format("%.1f", ((float) distance) / 1000) + "km");
				} catch (Exception e) {
				}
			}
			
			// With no thumbnail, the default drawable goes on ivPic directly. Loaded images are
			// instead passed to display together with the row view.
			if(TextUtils.isEmpty(mItem.getLitimg())) {
				ivPic.setImageResource(R.drawable.bg_load_default);
			} else {
				// URLs that contain one fixed host string are built with getZImgUrl using the base
				// height. All other URLs are built with getZCImgUrl, which asks for the taller
				// size on row 0. In both branches, the display size passed matches the row's
				// layout height.
				if (mItem.getLitimg().contains("192.168.0.22")) {
					if (position == 0) {
						mFinalBitmap.display(convertView, ImageHelp.getZImgUrl(mItem.getLitimg(), ivWidth, ivHeight, false), ivWidth, ivHeight + addHeight, finalImageloadListener);
					} else {
						mFinalBitmap.display(convertView, ImageHelp.getZImgUrl(mItem.getLitimg(), ivWidth, ivHeight, false), ivWidth, ivHeight, finalImageloadListener);
					}
				} else {
					String imgUrl =null;
					if(position==0){
						 imgUrl = ImageHelp.getZCImgUrl(mItem.getLitimg(), ivWidth, ivHeight + addHeight);
						 mFinalBitmap.display(convertView, imgUrl, ivWidth, ivHeight + addHeight, finalImageloadListener);
					}else{
						 imgUrl = ImageHelp.getZCImgUrl(mItem.getLitimg(), ivWidth, ivHeight);
						 mFinalBitmap.display(convertView, imgUrl, ivWidth, ivHeight, finalImageloadListener);
					}
				}
			}
			
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the position set in getView, and the item's typed string must parse as an
		// integer or parseInt throws. Types 1 and 6 both open the seller detail. Types 2, 4 and 7
		// open the hotel, scenic-area and entertainment details with the id and name. Any other
		// value does nothing.
		int position = (Integer) v.getTag();
		switch(Integer.parseInt(getItem(position).getTyped())) {
			case 1://购物
				IntentHelp.toSellerDetail(mContext, getItem(position).getId());
				break;
			case 2://酒店
				IntentHelp.toHotelDetail(mContext, true,getItem(position).getId(), getItem(position).getName());
				break;
			case 4://景区
				IntentHelp.toScenicAreaNearDetail(mContext, true, getItem(position).getId(), getItem(position).getName());
				break;
			case 6://餐饮
				IntentHelp.toSellerDetail(mContext, getItem(position).getId());
				break;
			case 7://娱乐
				IntentHelp.toEntertainmentDetail(mContext, true,getItem(position).getId(), getItem(position).getName());
				break;
		}
	}

}
