/*
 * Shows one FacilityBean as a full-width picture above its HTML description, with the facility's
 * name as the title. setEntertainmentFacility must be called before the framework's -10000
 * response, because initView dereferences mFacility to size the picture, load its image and fill
 * the text.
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
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 项目内容
 *
 */
public class EntertainmentBusinessDetailView extends BaseMainTopSuspendView {
	@ViewInject(id = R.id.good_business_detail_iv_pic)
	private ImageView mIvPic;
	@ViewInject(id = R.id.good_business_detail_tv_content)
	private TextView mTvContent;
	
	private FacilityBean mFacility;
	
	private int mPicWidth, mPicHeight;
	
	public EntertainmentBusinessDetailView(AbsActivity activity,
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

	public void setEntertainmentFacility(FacilityBean facility) {
		mFacility = facility;
	}
	
	private void initView() {
		// The picture spans the screen width. Its height is the list item height dimension plus 45
		// dp, converted to pixels by DensityUtil.dip2px.
		mPicWidth = AppUtils.getScreenWidth(mActivity);
		mPicHeight = (int) getResources().getDimension(
				R.dimen.scenic_spots_item_height) + DensityUtil.dip2px(mActivity, 45);
		ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
		layoutParams.width = mPicWidth;
		layoutParams.height = mPicHeight;
		mIvPic.setLayoutParams(layoutParams);
		setTitleBarTitle(mFacility.getName());
		String thumbUrl = mFacility.getThumbUrl();
		if (!TextUtils.isEmpty(thumbUrl)) {
			// The image URL is rewritten for the picture's pixel size before loading; an empty URL
			// skips the load entirely.
			thumbUrl = ImageHelp.getZCImgUrl(thumbUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvPic, thumbUrl);
		}
		String overView = mFacility.getOverView();
		if (!TextUtils.isEmpty(overView)) {
			// The HTML overview is rendered with Html.fromHtml and prefixed with two tabs as an
			// indent; an empty overview leaves the text view unchanged.
			mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(overView)));
		}
	}
}
