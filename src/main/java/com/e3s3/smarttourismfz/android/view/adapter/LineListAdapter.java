/*
 * Binds LineInfoBean entries into fixed-size rows showing an image, a title and a trip-days text.
 * Width and height come from the screen width and a dimension resource. They are applied to each
 * newly inflated row and passed to ImageHelp to request a thumbnail of matching size. initData
 * swaps the list and triggers a rebind of the visible rows.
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
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

/**
 * 精品线路
 */
public class LineListAdapter extends BaseAdapter {

	private Context mContext;
	private List<LineInfoBean> mLines;

	private int ivWidth = 0;
	private int ivHeight = 0;

	public LineListAdapter(Context context, List<LineInfoBean> lineList) {
		mContext = context;
		mLines = lineList;
		ivWidth = AppUtils.getScreenWidth(mContext);
		ivHeight = (int) mContext.getResources().getDimension(R.dimen.allhotel_item_height);
	}

	/**
	 * Replaces the backing list reference and notifies observers. Passing null makes getCount
	 * return zero.
	 */
	public void initData(List<LineInfoBean> lines) {
		this.mLines = lines;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mLines == null ? 0 : mLines.size();
	}

	@Override
	public Object getItem(int position) {
		return mLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_travel_line, null);
			// The params are set only at inflation because every row shares the same size.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ivWidth, ivHeight));
		}

		TextView introduceTv = ViewHolder.get(convertView, R.id.tv_travel_line_introduce);
		TextView price = ViewHolder.get(convertView, R.id.tv_travel_trip_price);
		TextView daysTv = ViewHolder.get(convertView, R.id.tv_travel_trip_days);
		ImageView img = ViewHolder.get(convertView, R.id.item_img_travel_line);

		LineInfoBean lineInfo = mLines.get(position);
		String thumbUrl = lineInfo.getLitImg();
		// The drawable is cleared before the background is set, so a recycled row does not show
		// the previous line's picture over the default.
		if (StringUtil.isEmpty(thumbUrl)) {
			img.setImageDrawable(null);
			img.setBackgroundResource(R.drawable.bg_load_default);
		} else {
			ImageLoaderHelper.displayImage(img, ImageHelp.getZCImgUrl(thumbUrl, ivWidth, ivHeight));
		}

		introduceTv.setText(lineInfo.getTitle());
		// The trip_days resource is a format string filled with the line time.
		daysTv.setText(String.format(mContext.getResources().getString(R.string.trip_days), lineInfo.getLineTime()));

		return convertView;
	}
}
