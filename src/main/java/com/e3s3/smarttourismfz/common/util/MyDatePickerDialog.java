/*
 * Wraps the platform date picker dialog so callers can show any of six combinations of year, month
 * and day columns, with the title kept in step with the chosen fields. The constructor takes a
 * 1-based month, passes it 0-based to the parent, and writes a first title from the flags.
 * onDateChanged rewrites the title on every change. show() finds the DatePicker inside the dialog
 * window and hides the unwanted columns by reading private fields through reflection, choosing the
 * field names by SDK level. With all three flags off, or with year and day but no month, no title
 * is set and nothing is hidden.
 */
package com.e3s3.smarttourismfz.common.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class MyDatePickerDialog extends DatePickerDialog {
	Context context;
	/** 是否显示年 **/
	private boolean isyear = true;
	/** 是否显示月 **/
	private boolean ismonth = true;
	/** 是否显示日 **/
	private boolean isday = true;

	public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, boolean isyear,
			boolean ismonth, boolean isday) {
		// The caller passes a 1-based month while the parent expects a 0-based one, so 5 is handed
		// on as 4; the title below uses the caller's value unchanged, so both show month 5.
		super(context, callBack, year, monthOfYear - 1, dayOfMonth);
		this.context = context;
		this.isyear = isyear;
		this.ismonth = ismonth;
		this.isday = isday;
		// The title format follows the flag combination. These six branches match the six in
		// onDateChanged and show(); any other combination keeps the parent's own title.
		if (isyear && ismonth && isday) {
			super.setTitle(year + "年" + monthOfYear + "月" + dayOfMonth + "天");
		} else if (!isyear && ismonth && isday) {
			super.setTitle(monthOfYear + "月" + dayOfMonth + "天");
		} else if (isyear && ismonth && !isday) {
			super.setTitle(year + "年" + monthOfYear + "月");
		} else if (!isyear && !ismonth && isday) {
			super.setTitle(dayOfMonth + "天");
		} else if (isyear && !ismonth && !isday) {
			super.setTitle(year + "年");
		} else if (!isyear && ismonth && !isday) {
			super.setTitle(monthOfYear + "月");
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		// The parent call keeps its own date state, and the title set below then replaces whatever
		// the parent wrote. month arrives 0-based, hence the +1: a picker month of 4 is titled as
		// 5.
		super.onDateChanged(view, year, month, day);
		if (isyear && ismonth && isday) {
			this.setTitle(year + "年" + (month + 1) + "月" + day + "天");
		} else if (!isyear && ismonth && isday) {
			this.setTitle((month + 1) + "月" + day + "天");
		} else if (isyear && ismonth && !isday) {
			this.setTitle(year + "年" + (month + 1) + "月");
		} else if (!isyear && !ismonth && isday) {
			this.setTitle(day + "天");
		} else if (isyear && !ismonth && !isday) {
			this.setTitle(year + "年");
		} else if (!isyear && ismonth && !isday) {
			this.setTitle((month + 1) + "月");
		}
	}

	@Override
	public void show() {
		// This runs after the parent's show, so hiding is applied to the views the dialog is
		// displaying, and it is repeated on every call.
		super.show();
		/** 通过反射隐藏不需要显示的年、月、日选择框 **/
		DatePicker dp = findDatePicker((ViewGroup) getWindow().getDecorView());
		// If no DatePicker is found, the dialog shows all of its columns.
		if (dp != null) {
			Class c = dp.getClass();
			try {
				Log.v("mDatePickerDialog", "SDK=" + Build.VERSION.SDK + " " + Build.VERSION.RELEASE);
				// Build.VERSION.SDK is the API level as a string. Above 14 the columns are read
				// from the fields ending in Spinner, otherwise from those ending in Picker.
				int versionNum = Integer.valueOf(Build.VERSION.SDK);
				if (versionNum > 14) { // SDK 版本大于 14
					if (isyear && ismonth && isday) {
						// do nothing
					} else if (!isyear && ismonth && isday) {
						// 隐藏年
						Field f = c.getDeclaredField("mYearSpinner");
						f.setAccessible(true);
						// The field value is cast to LinearLayout and set to GONE, which removes
						// the column from the layout rather than only blanking it.
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (isyear && ismonth && !isday) {
						// 隐藏日
						Field f = c.getDeclaredField("mDaySpinner");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (!isyear && !ismonth && isday) {
						// 只有天
						// 隐藏年
						Field f = c.getDeclaredField("mYearSpinner");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
						// 隐藏月
						f = c.getDeclaredField("mMonthSpinner");
						f.setAccessible(true);

						datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (isyear && !ismonth && !isday) {
						// 只有年
						// 隐藏日
						Field f = c.getDeclaredField("mDaySpinner");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
						// 隐藏月
						f = c.getDeclaredField("mMonthSpinner");
						f.setAccessible(true);
						datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (!isyear && ismonth && !isday) {
						// 只有月
						// 隐藏日
						Field f = c.getDeclaredField("mDaySpinner");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
						// 隐藏年
						f = c.getDeclaredField("mYearSpinner");
						f.setAccessible(true);
						datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					}
				} else {
					if (isyear && ismonth && isday) {
						// do nothing
					} else if (!isyear && ismonth && isday) {
						// 隐藏年
						Field f = c.getDeclaredField("mYearPicker");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (isyear && ismonth && !isday) {
						// 隐藏日
						Field f = c.getDeclaredField("mDayPicker");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (!isyear && !ismonth && isday) {
						// 只有天
						// 隐藏年
						Field f = c.getDeclaredField("mYearPicker");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
						// 隐藏月
						f = c.getDeclaredField("mMonthPicker");
						f.setAccessible(true);
						datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (isyear && !ismonth && !isday) {
						// 只有年
						// 隐藏日
						Field f = c.getDeclaredField("mDayPicker");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
						// 隐藏月
						f = c.getDeclaredField("mMonthPicker");
						f.setAccessible(true);
						datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					} else if (!isyear && ismonth && !isday) {
						// 只有月
						// 隐藏日
						Field f = c.getDeclaredField("mDayPicker");
						f.setAccessible(true);
						LinearLayout datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
						// 隐藏年
						f = c.getDeclaredField("mYearPicker");
						f.setAccessible(true);
						datePickerView = (LinearLayout) f.get(dp);
						datePickerView.setVisibility(View.GONE);
					}
				}

			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Depth-first search over the view tree in child order; it returns the first DatePicker it
	 * meets, or null when the group is null or holds none.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}
}
