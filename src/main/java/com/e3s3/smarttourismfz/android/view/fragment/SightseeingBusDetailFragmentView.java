/*
 * Shows fixed sightseeing bus fares: action -10002 fills four injected text views with HTML
 * strings whose prices render in red. It sends no requests, so the error callback is left empty.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.text.Html;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class SightseeingBusDetailFragmentView extends AbsFragmentView {

	/**
	 * Weekday and holiday fares each have two text views, matched to the ids ending _1 and _2.
	 */
	@ViewInject(id=R.id.sight_seeting_bus_detail_tv_days_price_1)
	private TextView mDaysPrice_1Tv;
	@ViewInject(id=R.id.sight_seeting_bus_detail_tv_days_price_2)
	private TextView mDaysPrice_2Tv;
	@ViewInject(id=R.id.sight_seeting_bus_detail_tv_holidays_price_1)
	private TextView mHolidaysPrice_1Tv;
	@ViewInject(id=R.id.sight_seeting_bus_detail_tv_holidays_price_2)
	private TextView mHolidaysPrice_2Tv;
	
	/**
	 * 构造
	 * 
	 * @param absFragementBase
	 */
	public SightseeingBusDetailFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sightseeing_bus_detail;
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {

		// Only the setup action does anything; the fares are static text, so no response data is
		// read.
		switch (actionId) {
		case -10002: 
			initView();
			break;
		
		default:
			break;
		}

	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	private void initView()
	{
		// Html.fromHtml turns the font tags into styled spans; each weekday view shows 5 single
		// and 10 day, each holiday view shows 10 and 15.
		mDaysPrice_1Tv.setText(Html.fromHtml("单程<font color='red'>￥5</font>元，当日<font color='red'>￥10</font>元"));
		mHolidaysPrice_1Tv.setText(Html.fromHtml("单程<font color='red'>￥10</font>元，当日<font color='red'>￥15</font>元"));
		mDaysPrice_2Tv.setText(Html.fromHtml("单程<font color='red'>￥5</font>元，当日<font color='red'>￥10</font>元"));
		mHolidaysPrice_2Tv.setText(Html.fromHtml("单程<font color='red'>￥10</font>元，当日<font color='red'>￥15</font>元"));
	}
}
