/*
 * Shows a train detail screen where tapping the north phone row starts a call to the number in its
 * text view. ViewInject binds both views from the layout and routes the row's clicks to onClick.
 * No action is issued here, so both response callbacks stay empty.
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

public class TrainDetailFragmentView extends AbsFragmentView implements View.OnClickListener {
	
	@ViewInject(id = R.id.train_detail_llyt_north_tel, click = "onClick")
	private LinearLayout mLlytNorthTel;
	
	@ViewInject(id = R.id.train_detail_tv_north_tel)
	private TextView mTvNorthTel;
	
	public TrainDetailFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_train_detail;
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
			case R.id.train_detail_llyt_north_tel: {
				// The text is read when tapped, so the call uses whatever the north phone view
				// currently shows.
				AppUtils.turn2Call(mActivity, mTvNorthTel.getText().toString());
				break;
			}
	
			default:
				break;
		}
	}

}
