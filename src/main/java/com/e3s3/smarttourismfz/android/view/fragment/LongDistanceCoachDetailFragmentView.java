/*
 * Lists eight coach stations. Clicking a station's row starts a call to the number shown in that
 * row's text view. ViewInject binds each row and text view by id, and one onClick switch maps each
 * row id to its matching text view. The number is read from the screen when the row is clicked.
 * The response callbacks are empty, so nothing is loaded here.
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

public class LongDistanceCoachDetailFragmentView extends AbsFragmentView implements View.OnClickListener {
	/**
	 * click = "onClick" makes the injector send this row's clicks to the onClick method below. The
	 * same holds for the other seven rows.
	 */
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_mwxxkyz_tel)
	private LinearLayout mLlytMwxxkyzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_fzkynz_tel)
	private LinearLayout mLlytFzkynzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_hwxykyz_tel)
	private LinearLayout mLlytHwxykyzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_fzkybz_tel)
	private LinearLayout mLlytFzkybzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_bhtkyz_tel)
	private LinearLayout mLlytBhtkyzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_fzkyxz_tel)
	private LinearLayout mLlytFzkyxzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_jaqtkyz_tel)
	private LinearLayout mLlytJaqtkyzTel;
	@ViewInject(click = "onClick", id = R.id.long_distance_coach_detail_llyt_yfkyz_tel)
	private LinearLayout mLlytYfkyzTel;
	/**
	 * These text views hold the numbers that are dialed. Nothing here sets them, so their content
	 * comes from the layout.
	 */
	@ViewInject(id = R.id.long_distance_coach_detail_tv_mwxxkyz_tel)
	private TextView mTvMwxxkyzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_fzkynz_tel)
	private TextView mTvFzkynzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_hwxykyz_tel)
	private TextView mTvHwxykyzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_fzkybz_tel)
	private TextView mTvFzkybzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_bhtkyz_tel)
	private TextView mTvBhtkyzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_fzkyxz_tel)
	private TextView mTvFzkyxzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_jaqtkyz_tel)
	private TextView mTvJaqtkyzTel;
	@ViewInject(id = R.id.long_distance_coach_detail_tv_yfkyz_tel)
	private TextView mTvYfkyzTel;

	public LongDistanceCoachDetailFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_long_distance_coach_detail;
	}

	@Override
	public <T> void response(int viewAction, ResponseBean<T> responseBean) {

	}

	@Override
	public void responseErro(int viewAction, ErrorBean error) {

	}

	@Override
	public void onClick(View v) {
		// Each case must pair a row id with the text view of the same station. Adding a station
		// takes a row field, a text field and a case.
		switch (v.getId()) {
		case R.id.long_distance_coach_detail_llyt_mwxxkyz_tel:
			// The text as displayed is passed to AppUtils.turn2Call together with the activity.
			AppUtils.turn2Call(mActivity, mTvMwxxkyzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_fzkynz_tel:
			AppUtils.turn2Call(mActivity, mTvFzkynzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_hwxykyz_tel:
			AppUtils.turn2Call(mActivity, mTvHwxykyzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_fzkybz_tel:
			AppUtils.turn2Call(mActivity, mTvFzkybzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_bhtkyz_tel:
			AppUtils.turn2Call(mActivity, mTvBhtkyzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_fzkyxz_tel:
			AppUtils.turn2Call(mActivity, mTvFzkyxzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_jaqtkyz_tel:
			AppUtils.turn2Call(mActivity, mTvJaqtkyzTel.getText().toString());
			break;
		case R.id.long_distance_coach_detail_llyt_yfkyz_tel:
			AppUtils.turn2Call(mActivity, mTvYfkyzTel.getText().toString());
			break;

		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

}
