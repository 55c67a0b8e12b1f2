/*
 * Runs a three-step wizard: step 1 shows TravelTimeFragment, step 2 TravelThemeFragment, and step
 * 3 a TravelLineFragment built from the collected step data in getDatas(). OnStepChanged swaps the
 * fragment into fl_content and sets the title and bottom button; response with action -10000 opens
 * step 1.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.util.SparseArray;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.BaseStepFragment;
import com.e3s3.smarttourismfz.android.controller.TravelLineFragment;
import com.e3s3.smarttourismfz.android.controller.TravelThemeFragment;
import com.e3s3.smarttourismfz.android.view.fragment.BaseStepsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.TravelTimeFragment;

public class MeetCityTravelTimeView extends BaseStepsFragmentView {

	private int[] mTitleIds;// 标题ID

	public MeetCityTravelTimeView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected void toNextStep(Bundle data) {
		// Pressing the bottom button on the last step wraps back to step 1 instead of advancing,
		// which is why step 3 labels the button reselect.
		if (currentStep == stepCount) {
			currentStep = 1;
			OnStepChanged(1);
		} else {
			super.toNextStep(data);
		}
	}

	private SparseArray<BaseStepFragment> fragments = new SparseArray<BaseStepFragment>();

	/**
	 * For steps 1 to 3 a new fragment is built and stored under the step number, so step 3 always
	 * gets the current getDatas(); any other number returns the stored entry or null.
	 */
	private BaseStepFragment getFragment(int stepNub) {
		BaseStepFragment fragment = fragments.get(stepNub);
		switch (stepNub) {
		case 1:
			fragment = new TravelTimeFragment();
			break;
		case 2:
			fragment = new TravelThemeFragment();
			break;
		case 3:
			fragment = new TravelLineFragment(getDatas());
			break;
		}
		fragments.put(stepNub, fragment);
		return fragment;
	}

	@Override
	protected void OnStepChanged(int stepNub) {
		setCurrentFragment(getFragment(stepNub), R.id.fl_content);
		switch (stepNub) {
		case 1:
		case 2:
			setBottomButtonText(getResources().getString(R.string.next_step));
			setBottomButtonImage(-1);
			// mTitleIds holds titles only for steps 1 and 2, so it is indexed by step minus one
			// and must already be filled by NeedSetStepCount.
			getTitleBarTitle().setText(getResources().getString(mTitleIds[stepNub - 1]));
			break;
		case 3:
			getTitleBarTitle().setText(getResources().getString(R.string.travel_self_help));
			setBottomButtonText(getResources().getString(R.string.reselect));
			setBottomButtonImage(R.drawable.selector_btn_reselect);
			break;
		}
	}

	@Override
	protected void NeedSetStepCount() {
		setStepCount(3);
		mTitleIds = new int[] { R.string.travel_time, R.string.travel_theme };
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_travel_time;
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			OnStepChanged(1);
			break;
		}
	}

}
