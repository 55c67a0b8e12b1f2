/*
 * Date selection screen: when the framework delivers the -10000 response, initView sets the title,
 * hides the bottom bar and fills mLlytMonths with five month widgets inflated from
 * item_month_price.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.widget.PriceSelectWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * ## 日期与价格选择
 * 
 */
public class PriceSelectView extends BaseMainView {
	@ViewInject(id = R.id.llyt_months)
	private LinearLayout mLlytMonths;

	public PriceSelectView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_date_price;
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
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	private void initView() {
		setTitleBarTitle("选择日期");
		hideBottomBar();
		// Five widgets are added in order; with i from 0 to 4 the second setDate argument runs 6,
		// 7, 8, 9, 10, all with year 2014.
		for (int i = 0; i < 5; i++) {
			PriceSelectWidget priceSelectWidget = (PriceSelectWidget) LayoutInflater
					.from(mActivity).inflate(R.layout.item_month_price, null,
							false);
			priceSelectWidget.setDate(2014, i + 6);
			mLlytMonths.addView(priceSelectWidget);
		}
	}
}
