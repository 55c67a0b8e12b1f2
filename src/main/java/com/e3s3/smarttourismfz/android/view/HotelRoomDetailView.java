/*
 * Shows one room: a picture scaled to the screen width, the room name as title, and its
 * description rendered from HTML. setHotelRoom must run before the -10000 action, because initView
 * reads mRoom without a null check. The screen sends no requests, so response handles only -10000
 * and errors are ignored.
 */
package com.e3s3.smarttourismfz.android.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

public class HotelRoomDetailView extends BaseMainTopSuspendView {

	@ViewInject(id = R.id.good_business_detail_iv_pic)
	private ImageView mIvPic;
	
	@ViewInject(id = R.id.good_business_detail_tv_content)
	private TextView mTvContent;

	private RoomBean mRoom;

	public HotelRoomDetailView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_good_business_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	public void setHotelRoom(RoomBean room) {
		mRoom = room;
	}

	private int mPicWidth;
	private int mPicHeight;
	
	/**
	 * The picture spans the screen width and is the scenic-item height plus 45 dp tall. E.g. on a
	 * 1080 px wide screen at 3x density with a 200 px dimension, the view is 1080 by 335 px, and
	 * the image URL asks for that same size.
	 */
	private void initView() {
		mPicWidth = AppUtils.getScreenWidth(mActivity);
		mPicHeight = (int) getResources().getDimension(R.dimen.scenic_spots_item_height) + DensityUtil.dip2px(mActivity, 45.0F);
		
		ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
		params.width = mPicWidth;
		params.height = mPicHeight;
		mIvPic.setLayoutParams(params);
		
		setTitleBarTitle(mRoom.getName());
		
		String url = mRoom.getThumbUrl();
		// With no thumbnail URL, the image view keeps whatever the layout shows.
		if(!TextUtils.isEmpty(url)){
			url = ImageHelp.getZCImgUrl(url, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvPic, url);
		}
		
		String overView = mRoom.getOverView();
		// An empty overview leaves the text view as the layout set it.
		if(!TextUtils.isEmpty(overView)){
			// The tabs indent the first line.
			mTvContent.setText(TextUtils.concat("\t\t",
					Html.fromHtml(overView)));
		}
	}

}
