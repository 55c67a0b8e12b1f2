/*
 * Runs a step wizard that branches on the travel_style value in the first data bundle. Step 1
 * shows TravelStyleFragment, and step 2 shows a TravelLineFragment for style 1 or a
 * TravelThemeFragment for style 2. OnStepChanged sets the title from the same style value and
 * turns the bottom button into reselect; response with action -10000 starts at step 1.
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
import com.e3s3.smarttourismfz.android.view.fragment.TravelStyleFragment;

public class MeetCityView2 extends BaseStepsFragmentView {

	private int[] mTitleIds;// 标题ID

	public MeetCityView2(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected void toNextStep(Bundle data) {
		// On the last step the bottom button restarts the wizard at step 1 instead of advancing.
		if (currentStep == stepCount) {
			currentStep = 1;
			OnStepChanged(1);
		} else {
			super.toNextStep(data);
		}
	}

	private SparseArray<BaseStepFragment> fragments = new SparseArray<BaseStepFragment>();

	private BaseStepFragment getFragment(int stepNub) {
		BaseStepFragment fragment = fragments.get(stepNub);
		switch (stepNub) {
		case 1:
			fragment = new TravelStyleFragment();
			break;
		case 2:
			// Style 1 builds the line list from all collected bundles; any other style value
			// leaves fragment as the entry already stored for step 2, or null if there is none.
			switch (getDatas()[0].getInt("travel_style")) {
			case 1:
				fragment = new TravelLineFragment(getDatas());
				break;
			case 2:
				fragment = new TravelThemeFragment();
				break;
			}

			fragments.put(stepNub, fragment);
			return fragment;
		}
		fragments.put(stepNub, fragment);
		return fragment;
	}

	@Override
	protected void OnStepChanged(int stepNub) {

		switch (stepNub) {
		case 1:
		case 2:
			Bundle bundleStyle = getDatas()[0];
			int titleId = -1;
			// titleId stays -1 for a style other than 1 or 2, and then the title text is left
			// unchanged.
			switch (bundleStyle.getInt("travel_style")) {
			case 1:
				titleId = R.string.line_recommend;
				break;
			case 2:
				titleId = R.string.tour_obligate;
				break;
			}
			if (titleId != -1) {
				getTitleBarTitle().setText(getResources().getString(titleId));
			}
			setBottomButtonText(getResources().getString(R.string.reselect));
			setBottomButtonImage(R.drawable.selector_btn_reselect);
			break;
		case 3:
			break;
		}
	}

	@Override
	protected void NeedSetStepCount() {
		setStepCount(3);
		mTitleIds = new int[] { R.string.line_recommend, R.string.tour_obligate };
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_meet_city;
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
