/*
 * Lists the stops of a tour itinerary; each row shows a type icon, a name, an overview and a strip
 * of small images, and the adapter acts as the click listener for every row. getView stores the
 * row position in the view tag, and onClick reads it back, looks up the TripInfoBean and opens a
 * detail screen chosen by the relate type. Rows whose travel id is empty are disabled, so only
 * linked stops respond. The same relate-type codes drive both the icon choice in getTypeImg and
 * the navigation in onClick.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.framework.widget.listview.ViewHolderOfKey;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TripInfoBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.TripListLinearLayout;

import java.util.List;

/**
 * 旅游線路行程
 * 
 */
public class LineTripListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	private List<TripInfoBean> mTrips;

	public LineTripListAdapter(Context context, List<TripInfoBean> trips) {
		this.mContext = context;
		this.mTrips = trips;
	}

	@Override
	public int getCount() {
		return mTrips == null ? 0 : mTrips.size();
	}

	@Override
	public Object getItem(int position) {
		return mTrips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		L.e("trip getView " + position);
		TripInfoBean tripInfoBean = mTrips.get(position);
		// 类型
		String tripType = tripInfoBean.getRelateType();
		// 图片地址
		final String[] tripLitimgs = tripInfoBean.getLitimgs();

		TripLitImgsLlytAdapter litimgsAdapter = null;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_trip, null);

			// The adapter itself is the listener, registered once per inflated view. The position
			// tag set below tells it which row was tapped.
			convertView.setOnClickListener(this);

			// The image strip adapter is built on every bind, from the images and
			// name of the bean shown at that moment.
			litimgsAdapter = new TripLitImgsLlytAdapter(mContext, tripLitimgs, tripInfoBean.getTravelName());
			TripListLinearLayout gvTripLitimgs = ViewHolderOfKey.get(convertView, R.id.gv_trip_litimgs);
			gvTripLitimgs.setAdapter(litimgsAdapter);
		} else {
			TripListLinearLayout gvTripLitimgs = ViewHolderOfKey.get(convertView, R.id.gv_trip_litimgs);
			litimgsAdapter = new TripLitImgsLlytAdapter(mContext, tripLitimgs, tripInfoBean.getTravelName());
			// Unlike a freshly inflated strip, a recycled one is passed through init before it
			// receives the new adapter.
			gvTripLitimgs.init();
			gvTripLitimgs.setAdapter(litimgsAdapter);
		}

		// This is overwritten on every bind so the tag always holds the current position, which
		// onClick casts back to Integer.
		convertView.setTag(position);

		// 初始化控件
		ImageView ivTypeImg = ViewHolderOfKey.get(convertView, R.id.iv_trip_type_icon);
		TextView tvTripName = ViewHolderOfKey.get(convertView, R.id.tv_trip_name);
		TextView tvTripDetail = ViewHolderOfKey.get(convertView, R.id.tv_trip_detail);

		// A disabled view does not fire click events, so a stop without a travel id never reaches
		// onClick.
		if (tripInfoBean.getTravelId() != null && !tripInfoBean.getTravelId().equals("")) {
			convertView.setEnabled(true);
		} else {
			convertView.setEnabled(false);
		}

		ivTypeImg.setImageResource(getTypeImg(tripType));
		tvTripName.setText(tripInfoBean.getTravelName());
		tvTripDetail.setText(tripInfoBean.getOverView());

		return convertView;
	}

	/**
	 * A null tripType, or any value that matches no branch, gets the unknown-type icon.
	 */
	private int getTypeImg(String tripType) {
		int id;
		// Codes "1" to "7" map in order to the food, accommodation, traffic, scenic, line,
		// shopping and entertainment icons. For example, "4" yields icon_type_scenic.
		if (tripType == null) {
			id = R.drawable.icon_type_unknow;
		} else if (tripType.equals("1")) {
			id = R.drawable.icon_type_food;
		} else if (tripType.equals("2")) {
			id = R.drawable.icon_type_accommodation;
		} else if (tripType.equals("3")) {
			id = R.drawable.icon_type_traffic;
		} else if (tripType.equals("4")) {
			id = R.drawable.icon_type_scenic;
		} else if (tripType.equals("5")) {
			id = R.drawable.icon_type_line;
		} else if (tripType.equals("6")) {
			id = R.drawable.icon_type_shopping;
		} else if (tripType.equals("7")) {
			id = R.drawable.icon_type_entertainment;
		} else {
			id = R.drawable.icon_type_unknow;
		}
		return id;
	}

	@Override
	public void onClick(View v) {
		L.i("onClick p=" + v.getTag());
		// The tag holds the Integer set in getView for the row's current position.
		int position = (Integer) v.getTag();
		TripInfoBean bean = (TripInfoBean) getItem(position);

		String id = bean.getTravelId();
		String title = bean.getOriginalName();
		String type = bean.getRelateType();
		// A missing or empty type shows a quick toast and stops. The travel id and name are not
		// checked here.
		if (type == null || type.equals("")) {
			ToastUtil.showQuickToast(mContext, "无详情");
			return;
		}
		L.e("type=" + type);
		// Each handled code opens its detail screen with the travel id and original name; for
		// example, type "2" calls toHotelDetail with false. Code "3" has no branch and falls to
		// the unrecognized-type toast, as does any other value.
		if (type.equals("1")) {
			IntentHelp.toFoodDetail(mContext, id, title);
		} else if (type.equals("2")) {
			IntentHelp.toHotelDetail(mContext, false, id, title);
		} else if (type.equals("4")) {
			IntentHelp.toScenicAreaDetail(mContext, false, id, title);
		} else if (type.equals("5")) {
			// 路线
			IntentHelp.toEntertainmentDetail(mContext, false, id, title);
		} else if (type.equals("6")) {
			// 商品
			IntentHelp.toGoodDetail(mContext, id, title);
		} else if (type.equals("7")) {
			IntentHelp.toEntertainmentDetail(mContext, false, id, title);
		} else {
			ToastUtil.showQuickToast(mContext, "类型无法识别 id=" + type);
		}
	}
}
