/*
 * Shows one business: a full-width header picture, its HTML overview and a coupon entry.
 * setFoodBusiness must be called before the base view sends the -10000 response, because initView
 * reads the stored BusinessBean without a null check. Tapping the coupon row opens
 * CouponListActivity with the business id.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DensityUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.CouponListActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

public class FoodBusinessDetailView extends BaseMainTopSuspendView implements View.OnClickListener {

	@ViewInject(id = R.id.food_business_detail_iv_pic)
	private ImageView mIvPic;
	@ViewInject(id = R.id.food_business_detail_tv_content)
	private TextView mTvContent;
	@ViewInject(id = R.id.food_business_detail_ll_coupon, click = "onClick")
	private LinearLayout mLlCoupon;

	private int mPicWidth;
	private int mPicHeight;

	/**
	 * Supplied by setFoodBusiness; onClick also reads it to pass the id on.
	 */
	private BusinessBean mBusiness;

	public FoodBusinessDetailView(AbsActivity context, Class<?> indexActivityClass) {
		super(context, indexActivityClass);
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		}
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_food_business_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	public void setFoodBusiness(BusinessBean bus) {
		mBusiness = bus;
	}

	private void initView() {

		mPicWidth = AppUtils.getScreenWidth(mActivity);
		// The picture height is the list item height from resources plus 45dp converted to pixels,
		// while its width is the whole screen.
		mPicHeight = ((int) getResources().getDimension(R.dimen.scenic_spots_item_height)) + (DensityUtil.dip2px(mActivity, 45.0F));
		ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
		params.width = mPicWidth;
		params.height = mPicHeight;
		mIvPic.setLayoutParams(params);

		setTitleBarTitle(mBusiness.getName());

		String imageUrl = mBusiness.getThumbUrl();
		if (!TextUtils.isEmpty(imageUrl)) {
			// The thumbnail URL goes through ImageHelp together with the measured size before
			// loading; an empty URL leaves the picture unset.
			imageUrl = ImageHelp.getZCImgUrl(imageUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvPic, imageUrl);
		}

		String content = mBusiness.getOverView();
		if (!TextUtils.isEmpty(content)) {
			// The two tabs indent the first line.
			mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(content)));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.food_business_detail_ll_coupon:
			// The coupon list receives the business id under the extra name entertainmentId.
			mActivity.startActivity(new Intent(mActivity, CouponListActivity.class).putExtra("entertainmentId", mBusiness.getId()));
			break;
		}
	}
}
