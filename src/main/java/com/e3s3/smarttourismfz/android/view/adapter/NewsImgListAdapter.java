/*
 * Shows news images as cards in a two-column grid, each card with a thumbnail and a title. The
 * star and description views of the item layout are hidden on every bind. Card width and picture
 * height are fixed in the constructor from the screen size, and every image request uses that
 * size.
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
import com.e3s3.smarttourismfz.android.model.bean.response.NewsImgListBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.List;

public class NewsImgListAdapter extends BaseAdapter {

	private Context mContext;
	private List<NewsImgListBean> mImgs;
	private int ivWidth = 0;
	private int ivHeight = 0;

	public NewsImgListAdapter(Context context, List<NewsImgListBean> imgs) {
		mContext = context;
		mImgs = imgs;

		// Width is one column after removing three item paddings from the screen width. For
		// example, a 1080 px screen with 12 px padding gives (1080 − 36) / 2 = 522 px. Height is a
		// quarter of the screen height, so a 1920 px screen gives 480 px.
		ivWidth = (int) ((AppUtils.getScreenWidth(mContext) - 3 * mContext.getResources().getDimension(R.dimen.waterfall_flow_item_padding)) / 2);
		ivHeight = AppUtils.getScreenHeight(mContext) / 4;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never called for it.
		return mImgs == null ? 0 : mImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return mImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView ivPic = null;
		// The picture size is set only when a row is inflated; reused rows keep it.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_waterfall_flow_cs, null);
			ivPic = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_iv_pic);
			ivPic.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivHeight));
		} else {
			ivPic = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_iv_pic);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_tv_name); //标题
		TextView tvStar = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_tv_star);
		TextView tvDesc = ViewHolder.get(convertView, R.id.item_waterfall_flow_cs_tv_desc);

		NewsImgListBean item = mImgs.get(position);

		String imgUrl = item.getThumbUrl();
		// An empty URL shows the default drawable. Otherwise the URL is built for the fixed card
		// size and loaded through ImageLoaderHelper.
		if (TextUtils.isEmpty(imgUrl)) {
			ivPic.setImageResource(R.drawable.bg_load_default);
		} else {
			imgUrl = ImageHelp.getZCImgUrl(imgUrl, ivWidth, ivHeight);
			ImageLoaderHelper.displayImage(ivPic, imgUrl);
		}
		tvName.setText(item.getTitle());
		tvStar.setVisibility(View.GONE);
		tvDesc.setVisibility(View.GONE);
		return convertView;
	}

}
