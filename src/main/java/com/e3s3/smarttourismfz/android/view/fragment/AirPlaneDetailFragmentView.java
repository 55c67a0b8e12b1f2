/*
 * A detail screen that makes no requests, so response and responseErro are empty. Tapping the
 * phone row passes the text currently shown in the phone TextView to AppUtils.turn2Call.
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

public class AirPlaneDetailFragmentView extends AbsFragmentView implements
		View.OnClickListener {

	/**
	 * click = "onClick" sends this row's taps to onClick through the afinal view injection, which
	 * is why onClick switches on this id.
	 */
	@ViewInject(click = "onClick", id = R.id.air_plane_detail_llyt_tel)
	private LinearLayout mTelLlyt;
	@ViewInject(id = R.id.air_plane_detail_tv_tel)
	private TextView mTelTv;

	public AirPlaneDetailFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_air_plane_detail;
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
		case R.id.air_plane_detail_llyt_tel:
			// The number is read from the displayed text at tap time, not from a stored field.
			AppUtils.turn2Call(mActivity, mTelTv.getText().toString());
			break;

		default:
			break;
		}

	}

}
