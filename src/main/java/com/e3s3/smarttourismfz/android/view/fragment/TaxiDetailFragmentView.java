/*
 * Shows a taxi detail screen whose phone row, when tapped, starts a call to the number shown in
 * its text view. The ViewInject annotations bind the row and text view from the layout and route
 * the row's clicks to onClick. No action is issued here, so both response callbacks do nothing.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

public class TaxiDetailFragmentView extends AbsFragmentView implements View.OnClickListener {
	
	@ViewInject(id = R.id.taxi_detail_llyt_tel, click = "onClick")
	private LinearLayout mTelLlyt;
	
	@ViewInject(id = R.id.taxi_detail_tv_tel)
	private TextView mTelTv;
	
	public TaxiDetailFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_taxi_detail;
	}


	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.taxi_detail_llyt_tel: {
				// The number is read from the text view at tap time, so the call uses whatever
				// that view currently shows.
				AppUtils.turn2Call(mActivity, mTelTv.getText().toString());
				break;
			}
	
			default:
				break;
		}
	}

}
