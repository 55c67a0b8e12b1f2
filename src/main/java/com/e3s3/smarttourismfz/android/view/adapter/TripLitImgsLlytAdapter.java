/*
 * Shows an array of image URLs as a two-column grid inside a plain list, with each list row
 * holding a pair of image views. The constructor derives row and image sizes from the screen width
 * and dimension resources. getCount halves the array length, rounding up. getView maps row n to
 * array indices 2n and 2n+1 and hides the second view when 2n+1 is past the end. Each view's tag
 * holds its array index, and onClick reads that tag to open an album of all images starting at it.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.download.sdk.util.L;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.business.help.SizeHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

public class TripLitImgsLlytAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Context mContext;
	private String[] mTripLitimgs;
	private String mTravelName;

	// 列数
	private final int column = 2;
	private int ivWidth = 0;
	private int ivHeight = 0;
	private int itemWidth = 0;
	private int itemHeight = 0;

	private int mSpacing = 0;

	public TripLitImgsLlytAdapter(Context context, String[] tripLitimgs,
			String travelName) {
		this.mContext = context;
		this.mTripLitimgs = tripLitimgs;
		this.mTravelName = travelName;

		Resources res = mContext.getResources();

		// Row width is the screen width minus an eighth of it and minus SizeHelp.px2dip(mContext,
		// 31); on a 1080-px screen that is 1080 − (135 + that value).
		itemWidth = AppUtils.getScreenWidth(mContext)
				- (AppUtils.getScreenWidth(mContext) / 8 + SizeHelp.px2dip(
						mContext, 31));

		// Each image gets half of what remains after the left padding and two horizontal spacings
		// are removed, truncated to int.
		ivWidth = (int) ((itemWidth
				- res.getDimension(R.dimen.meet_city_line_trip_imgs_item_paddingl) -
				res.getDimension(R.dimen.meet_city_line_trip_imgs_item_hspacing)
				* (column)) / column);
		// Integer math multiplies before dividing: a 1080-px screen gives 5400 / 18 = 300 px.
		ivHeight = AppUtils.getScreenWidth(mContext) * 5 / 18;
		// The row is taller than its images by one vertical spacing, which leaves the gap between
		// rows.
		itemHeight = (int) (ivHeight + res
				.getDimension(R.dimen.meet_city_line_trip_imgs_item_vspacing));

		mSpacing = (int) res
				.getDimension(R.dimen.meet_city_line_trip_imgs_item_hspacing);

	}

	@Override
	public int getCount() {
		int count = 0;
		if (mTripLitimgs != null) {
			// Rounds up: 5 images give 2 + 1 = 3 rows, and 4 images give exactly 2.
			count = mTripLitimgs.length / 2;
			if (mTripLitimgs.length % 2 != 0) {
				count += 1;
			}
			L.e("length=" + mTripLitimgs.length + ",count=" + count);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return mTripLitimgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_trip_litimg_linearlayout, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
					itemHeight));
		}
		ImageView ivOne = ViewHolder.get(convertView, R.id.iv_one);
		ImageView ivTwo = ViewHolder.get(convertView, R.id.iv_two);

		// Params are rebuilt on every call, so both views always carry the computed size and only
		// the second gets the left margin of mSpacing.
		ivOne.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivHeight));

		LinearLayout.LayoutParams ivTwoLayoutParams = new LinearLayout.LayoutParams(
				ivWidth, ivHeight);
		ivTwoLayoutParams.setMargins(mSpacing, 0, 0, 0);

		ivTwo.setLayoutParams(ivTwoLayoutParams);

		// The adapter is the click listener, so the tag set below is its only way to know which
		// image was tapped.
		ivOne.setOnClickListener(this);
		ivTwo.setOnClickListener(this);

		int posOne = position * 2;
		String thumbUrlOne = mTripLitimgs[posOne];
		if (!TextUtils.isEmpty(thumbUrlOne)) {
			// Only a view with a non-empty URL gets an index tag. An empty URL sets a null tag, so
			// tapping that view does nothing.
			ivOne.setTag(posOne);
			thumbUrlOne = ImageHelp.getZCImgUrl(thumbUrlOne, ivWidth, ivHeight);
			ImageLoaderHelper.displayImageAndSetFail(ivOne, thumbUrlOne,
					R.drawable.bg_load_default);
		} else {
			ivOne.setTag(null);
			ivOne.setImageResource(R.drawable.bg_load_default);
		}

		// True when 2n+1 has no element. With 5 images, row 2 gives 4 >= 4, so the second view is
		// hidden. With 4 images, row 1 gives 2 >= 3, which is false, so index 3 is shown.
		if ((position * 2) >= (mTripLitimgs.length - 1)) {
			ivTwo.setVisibility(View.GONE);
		} else {
			// The view is made visible again because a recycled row may have had its second view
			// hidden.
			ivTwo.setVisibility(View.VISIBLE);
			int posTwo = position * 2 + 1;
			String thumbUrlTwo = mTripLitimgs[posTwo];
			if (!TextUtils.isEmpty(thumbUrlTwo)) {
				ivTwo.setTag(posTwo);
				thumbUrlTwo = ImageHelp
						.getZCImgUrl(thumbUrlTwo, ivWidth, ivHeight);
				ImageLoaderHelper.displayImageAndSetFail(ivTwo, thumbUrlTwo,
						R.drawable.bg_load_default);
			} else {
				ivTwo.setTag(null);
				ivTwo.setImageResource(R.drawable.bg_load_default);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null) {
			// The tag holds the tapped image's index; the whole array is converted for the album,
			// which opens at that index.
			int pos = (Integer) tag;
			IntentHelp.toAlbums(mContext, mTravelName,
					ConvertHelp.toAlbumImgBean(mTripLitimgs), pos);
		}

	}

}
