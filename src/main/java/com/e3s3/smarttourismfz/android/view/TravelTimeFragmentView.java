/*
 * Lets the user choose a departure and an end time for a trip, or mark the time as unlimited, as
 * one step of a multi-step form. The setup action -10000 creates the date-time dialog, fills the
 * departure field with the current time, and selects "unlimited". customClick records which of the
 * three choices is active in mCheckedItem and opens the dialog for the two time fields. completed
 * then writes the picked time into the active field, and isToNext and saveData read those fields
 * back.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.widget.DateTimeSelectorDialog;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class TravelTimeFragmentView extends BaseStepFragmentView implements DateTimeSelectorDialog.IDateTimeChangeCallBack {
	@ViewInject(id = R.id.tv_unlimit, click = "customClick")
	private TextView mTvUnLimit;
	@ViewInject(id = R.id.llyt_go_off, click = "customClick")
	private LinearLayout mLlytGoOff;
	@ViewInject(id = R.id.tv_go_off)
	private TextView mTvGoOff;
	@ViewInject(id = R.id.tv_cut_off)
	private TextView mTvCutOff;
	@ViewInject(id = R.id.llyt_cut_off, click = "customClick")
	private LinearLayout mLlytCutOff;

	/**
	 * Stores 0 for unlimited, 1 for the departure field and 2 for the end field; it stays -1 until
	 * setup runs.
	 */
	private byte mCheckedItem = -1;

	/**
	 * A single dialog is shared by both time fields; completed uses mCheckedItem to decide which
	 * field gets the result.
	 */
	private DateTimeSelectorDialog dialog;

	@Override
	protected int getRightLayoutId() {
		return 0;
	}

	public TravelTimeFragmentView(AbsFragment activity, Bundle data) {
		super(activity, data);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_travel_time;
	}

	@Override
	public Bundle saveData() {
		CharSequence goOffTime = null;
		CharSequence cutOffTime = null;
		// When "unlimited" is selected, both keys are stored as empty strings even if the fields
		// hold text.
		if (mCheckedItem != 0) {
			goOffTime = mTvGoOff.getText();
			cutOffTime = mTvCutOff.getText();
		}
		data.putString("travel_go_off", goOffTime == null ? "" : goOffTime.toString());
		data.putString("travel_cut_off", cutOffTime == null ? "" : cutOffTime.toString());
		return data;
	}

	@Override
	public boolean isToNext() {
		boolean toNext = false;
		if (mCheckedItem != 0) {// 未选择不限
			// The end field starts empty, so it must be picked before the step can advance.
			boolean isBlank = StringUtil.isEmpty(mTvCutOff.getText());
			if (isBlank) {
				ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.select_cutoff_time));
				return toNext;
			}
			// Both texts are parsed with this pattern, so the dialog's formatted time must match
			// it; any result of 0 or more blocks the step with a toast.
			int compare = DateUtil.compare_date(mTvGoOff.getText().toString(), mTvCutOff.getText().toString(), "yyyy-MM-dd HH:mm");
			if (compare >= 0) {
				ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.go_more_cut_time));
				return toNext;
			}
		}
		toNext = true;
		return toNext;
	}

	private void initView() {
		dialog = new DateTimeSelectorDialog(mActivity, this);
		initTimeView();
		// 初始化选择不限
		mTvUnLimit.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_check));
		mCheckedItem = 0;
	}

	private void initTimeView() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so adding 1 gives a month from 1 to 12 for the formatter.
		int monthOfYear = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		String goOffTime = DateTimeSelectorDialog.formatTime(mActivity, year, monthOfYear, dayOfMonth, hourOfDay, minute);
		mTvGoOff.setText(goOffTime);
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	public void customClick(View v) {
		switch (v.getId()) {
		case R.id.llyt_go_off:
			mLlytCutOff.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_normal));
			mTvUnLimit.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_normal));
			mLlytGoOff.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_check));
			mCheckedItem = 1;
			// Refreshes the dialog's time before it is shown.
			dialog.updateCurrentTime();
			dialog.show();
			break;
		case R.id.llyt_cut_off:
			mTvUnLimit.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_normal));
			mLlytGoOff.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_normal));
			mLlytCutOff.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_check));
			mCheckedItem = 2;
			dialog.updateCurrentTime();
			dialog.show();
			break;
		case R.id.tv_unlimit:
			mLlytCutOff.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_normal));
			mLlytGoOff.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_normal));
			mTvUnLimit.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_time_set_check));
			// Selecting "unlimited" leaves the field texts as they are; only saveData and isToNext
			// ignore them while this value is 0.
			mCheckedItem = 0;
			break;

		default:
			break;
		}

	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

	}

	@Override
	public void completed(String setTime) {
		// A result that arrives while "unlimited" is selected is dropped.
		switch (mCheckedItem) {
		case 1:
			mTvGoOff.setText(setTime);
			break;
		case 2:
			mTvCutOff.setText(setTime);
			break;
		default:
			break;
		}
	}

}
