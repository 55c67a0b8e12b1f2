/*
 * Shows the detail page of one seller. On the -10000 response it sizes the header image and
 * requests the seller by mSellerId under code 44. A non-null result fills the title, image and
 * description. An error or a null result goes to callFailureAction, and a retry sends the same
 * request again. setSellerId must be called before -10000 arrives, because getSellerDetail reads
 * mSellerId at that point.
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
import com.e3s3.smarttourismfz.android.model.bean.response.SellerBean;
import com.e3s3.smarttourismfz.android.model.request.GetSellerDetail;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

public class SellerDetailView extends BaseMainTopSuspendView implements
		OnRetryListener{

	@ViewInject(id = R.id.food_business_detail_iv_pic)
	private ImageView mIvPic;
	@ViewInject(id = R.id.food_business_detail_tv_content)
	private TextView mTvContent;

	/**
	 * Set only by a code-44 response. refresh reads it and must not run while it is null.
	 */
	private SellerBean mSeller;
	private String mSellerId;

	/**
	 * Computed once in initView. It is used both as the ImageView's layout size and as the size
	 * passed to ImageHelp.getZCImgUrl, so the requested image matches the view.
	 */
	private int mPicWidth;
	private int mPicHeight;

	public SellerDetailView(AbsActivity absActivityBase,
			Class<?> cls) {
		super(absActivityBase, cls);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_food_business_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void response(int what, ResponseBean responseBean) {
		switch (what) {
		case -10000:
			initView();
			getSellerDetail();
			break;
		case 44:
			mSeller = ((ResponseBean<SellerBean>) responseBean).getResult();
			// A null result is handled as a failure with code "07" instead of being shown.
			if (mSeller != null) {
				refresh();
			} else {
				callFailureAction(what, "07");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int what, ErrorBean errorBean) {
		switch (what) {
		// Only failures for code 44 are routed to callFailureAction, with the error's own code;
		// errors for any other code are dropped.
		case 44:
			callFailureAction(what, errorBean.getCode());
			break;
		default:
			break;
		}
	}

	@Override
	public void onRetry(int what) {
		switch (what) {
		case 44:
			getSellerDetail();
			break;
		default:
			break;
		}
	}

	public void setSellerId(String sellerId) {
		this.mSellerId = sellerId;
	}

	private void initView() {
		mPicWidth = AppUtils.getScreenWidth(mActivity);
		// Height is the scenic_spots_item_height dimension plus 45dp, which DensityUtil.dip2px
		// converts to pixels.
		mPicHeight = (int) getResources().getDimension(
				R.dimen.scenic_spots_item_height)
				+ DensityUtil.dip2px(mActivity, 45.0F);
		ViewGroup.LayoutParams lp = mIvPic.getLayoutParams();
		lp.width = mPicWidth;
		lp.height = mPicHeight;
		mIvPic.setLayoutParams(lp);

		setOnRetryListener(this);

		// Puts the view into the 8888 failure state. It stays there until refresh calls
		// discallFailureAction.
		callFailureAction(8888, "0000");
	}

	private void refresh() {
		setTitleBarTitle(mSeller.getName());
		
		String picUrl = mSeller.getThumbUrl();
		// With a null or empty URL, the image view keeps whatever it showed before.
		if(!TextUtils.isEmpty(picUrl)){
			picUrl = ImageHelp.getZCImgUrl(picUrl, mPicWidth, mPicHeight);
			ImageLoaderHelper.displayImage(mIvPic, picUrl);
		}

		String description = mSeller.getOverView();
		if (!TextUtils.isEmpty(description)) {
			// The two tabs indent the first line.
			mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(description)));
		}
		
		// Clears the failure state set in initView, or by an earlier failure callback, once the
		// data is shown.
		discallFailureAction();
	}

	private void getSellerDetail() {
		GetSellerDetail request = new GetSellerDetail();
		request.setSellerId(mSellerId);

		// 44 is the code that response, responseErro and onRetry switch on.
		viewAction(44, request);
	}
}
