/*
 * Presents a dialog with a date picker and a 24-hour time picker and returns the chosen moment as
 * a formatted string. The constructor sets the layout, initView wires the pickers and buttons and
 * seeds the fields from the current time, and updateCurrentTime moves the pickers to now. Picker
 * changes update the stored fields and are forwarded to the callback. The set button formats those
 * fields through formatTime, hands the string to completed and closes, while the back button only
 * closes.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.smarttourismfz.R;

import java.util.Calendar;

public class DateTimeSelectorDialog extends Dialog implements android.widget.DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener, View.OnClickListener {

	private Context mContext;
	private DatePicker mDpDate;
	private TimePicker mTpTime;
	
	/**
	 * Last picked values; mMonth is kept 1-based, unlike the picker's month.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	private IDateTimeChangeCallBack callBack;

	public DateTimeSelectorDialog(Context context, IDateTimeChangeCallBack callback) {

		super(context, R.style.time_set_dialog);

		mContext = context;

		callBack = callback;

		this.setContentView(R.layout.layout_time_selector);
		initView();
		// Listeners are already attached by initView, so any change this call makes to the pickers
		// also reaches the fields and the callback.
		updateCurrentTime();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Public so a caller can move the pickers back to the current time; the change listeners keep
	 * the stored fields in step.
	 */
	public void updateCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		mDpDate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		mTpTime.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		mTpTime.setCurrentMinute(calendar.get(Calendar.MINUTE));

	}

	private void initView() {

		mDpDate = (DatePicker) findViewById(R.id.dp_date_set);
		mTpTime = (TimePicker) findViewById(R.id.tp_time_set);
		mTpTime.setIs24HourView(true);
		findViewById(R.id.btn_set).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		
		// Calendar的月份是从0到11
		int month = calendar.get(Calendar.MONTH);
		
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		mDpDate.init(year, month, day, this);
		mTpTime.setOnTimeChangedListener(this);

		mYear = year;
		// The picker works with a 0-based month and the fields with a 1-based one: March is 2 for
		// the picker and 3 here.
		mMonth = month + 1;
		mDay = day;
		// Hour and minute are read back from the time picker rather than from the calendar.
		mHour = mTpTime.getCurrentHour();
		mMinute = mTpTime.getCurrentMinute();

	}

	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		mHour = hourOfDay;
		mMinute = minute;
		if (callBack != null) {
			callBack.onTimeChanged(view, hourOfDay, minute);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		mYear = year;
		
		// month需要加1
		mMonth = monthOfYear + 1;
		
		mDay = dayOfMonth;
		if (callBack != null) {
			callBack.onDateChanged(view, year, monthOfYear, dayOfMonth);
		}
		
	}

	/**
	 * Fills the time_format string resource with the year as is and the other four parts padded to
	 * two digits, so month 3 and minute 5 become 03 and 05; month must already be 1-based.
	 */
	public static String formatTime(Context context, int year, int month,
			int day, int hour, int minute) {
		return String.format(
				context.getString(R.string.time_format), year,
				DateUtil.toTwoDigit(month),
				DateUtil.toTwoDigit(day),
				DateUtil.toTwoDigit(hour),
				DateUtil.toTwoDigit(minute));
	}

	public interface IDateTimeChangeCallBack {

		void onTimeChanged(TimePicker view, int hourOfDay, int minute);

		void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth);

		void completed(String dateTime);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_set:
				// Formats the stored fields, not the pickers directly, so it depends on the change
				// listeners having kept them current.
				callBack.completed(formatTime(mContext, mYear, mMonth, mDay, mHour, mMinute));
				dismiss();
				break;
			case R.id.btn_back:
				dismiss();
				break;
			default:
				break;
		}
	}

}
