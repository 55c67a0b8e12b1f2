/*
 * Shows the joining details of a tour line (groups, adult price, seller phone, notes, cost,
 * seller, honour) and hides each row whose value is null or empty. Data comes in through
 * setContent, which stores the bean and renders at once, and a response with action id -10002
 * renders again from the same stored bean. Rendering does nothing while no bean has been set.
 * Tapping the seller-phone row dials the bean's seller number.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;

import net.tsz.afinal.annotation.view.ViewInject;

public class LineJoinFragmentView extends AbsFragmentView {
	@ViewInject(id = R.id.tv_groups)
	TextView mTvGroups;
	@ViewInject(id = R.id.tv_price_detail)
	TextView mTvPrice;
	@ViewInject(id = R.id.tv_seller_tel)
	TextView mTvSellerTel;
	@ViewInject(id = R.id.tv_attention_detail)
	TextView mTvAttention;
	@ViewInject(id = R.id.tv_cost_detail)
	TextView mTvCost;
	@ViewInject(id = R.id.tv_seller)
	TextView mTvSeller;
	@ViewInject(id = R.id.tv_honor_detail)
	TextView mTvHonor;
	@ViewInject(id = R.id.llyt_groups)
	private LinearLayout mLlytGroups;
	@ViewInject(id = R.id.llyt_price)
	private LinearLayout mLlytPrice;
	/**
	 * The click attribute names customClick as the handler, so this is the only row in the
	 * fragment that reacts to taps.
	 */
	@ViewInject(id = R.id.llyt_seller_tel, click = "customClick")
	private LinearLayout mLlytSellerTel;
	@ViewInject(id = R.id.llyt_attention)
	private LinearLayout mLlytAttention;
	@ViewInject(id = R.id.llyt_cost)
	private LinearLayout mLlytCost;
	@ViewInject(id = R.id.llyt_seller)
	private LinearLayout mLlytSeller;
	@ViewInject(id = R.id.llyt_honor)
	private LinearLayout mLlytHonor;
	
	/**
	 * Stays null until setContent is called, and initView skips all rendering while it is null.
	 */
	private LineDetailInfoBean mLineDetailInfoBean;
	/** 线路类型：为1时隐藏商家与荣誉信息 */
	private int mTypeId;

	/**
	 * The type id is fixed for the life of the view; a value of 1 makes every render hide the
	 * seller and honour rows.
	 */
	public LineJoinFragmentView(AbsFragment absFragementBase, int typeId) {
		super(absFragementBase);
		mTypeId = typeId;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_line_join;
	}

	private void initView() {
		// Each row is either set to GONE or given text, and no branch sets VISIBLE. A row hidden
		// by an earlier bean therefore stays hidden even when a later bean has a value for it.
		if (mLineDetailInfoBean != null) {
			String groups = mLineDetailInfoBean.getGroups();
			String price = mLineDetailInfoBean.getAdultPrice();
			String sellerTel = mLineDetailInfoBean.getSellerTel();
			String attention = mLineDetailInfoBean.getAttention();
			String cost = mLineDetailInfoBean.getCost();
			if (groups == null || groups.equals("")) {
				mLlytGroups.setVisibility(View.GONE);
			} else {
				mTvGroups.setText(groups);
			}
			if (price == null || price.equals("")) {
				mLlytPrice.setVisibility(View.GONE);
			} else {
				mTvPrice.setText(price);
			}
			if (sellerTel == null || sellerTel.equals("")) {
				mLlytSellerTel.setVisibility(View.GONE);
			} else {
				// The phone number is passed as the format argument of the seller_tel string
				// resource rather than shown bare.
				mTvSellerTel.setText(getResources().getString(
						R.string.seller_tel, sellerTel));
			}
			if (attention == null || attention.equals("")) {
				mLlytAttention.setVisibility(View.GONE);
			} else {
				mTvAttention.setText(attention);
			}
			if (cost == null || cost.equals("")) {
				mLlytCost.setVisibility(View.GONE);
			} else {
				mTvCost.setText(cost);
			}
			// For type 1 the seller fields are not read at all, so both rows are hidden even when
			// the bean has values for them.
			if (mTypeId == 1) {
				mLlytSeller.setVisibility(View.GONE);
				mLlytHonor.setVisibility(View.GONE);
			} else {
				String seller = mLineDetailInfoBean.getSeller();
				String honor = mLineDetailInfoBean.getSellerHonour();
				if (seller == null || seller.equals("")) {
					mLlytSeller.setVisibility(View.GONE);
				} else {
					mTvSeller.setText(getResources().getString(
							R.string.seller, seller));
				}
				if (honor == null || honor.equals("")) {
					mLlytHonor.setVisibility(View.GONE);
				} else {
					mTvHonor.setText(honor);
				}
			}
		}
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
		switch (actionId) {
		// This action id re-runs initView, which uses the bean already stored by setContent.
		case -10002: {
			initView();
			break;
		}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/**
	 * @param lineDetailInfoBean
	 */
	public void setContent(LineDetailInfoBean lineDetailInfoBean) {
		// The bean is stored before initView runs because initView reads only the field, not a
		// parameter.
		mLineDetailInfoBean = lineDetailInfoBean;
		initView();
	}

	/**
	 * @param v
	 */
	public void customClick(View v) {
		switch (v.getId()) {
		case R.id.llyt_seller_tel:
			// Dials the same seller number shown in the row; the row is hidden when that number is
			// empty.
			AppUtils.turn2Call(mActivity, mLineDetailInfoBean.getSellerTel());
			break;
		default:
			break;
		}
	}
}
