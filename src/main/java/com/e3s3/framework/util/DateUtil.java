/*
 * Date helpers for parsing server time strings and formatting dates, weekdays and relative day
 * labels, all with Locale.CHINA and the device time zone. Server strings are parsed with
 * FORMATS[1] through dateFormat and then reformatted; a parse failure becomes null or an empty
 * string rather than an exception. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.e3s3.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，服务端时间格式为yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

	private static final String[] FORMATS = { "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" };

	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 按格式解析：0为yyyy-MM-dd，1为yyyy-MM-dd HH:mm:ss；为null或格式不对时返回null
	 */
	public static Date dateFormat(String str, int type) {
		if (str == null) {
			return null;
		}
		try {
			// type indexes FORMATS, so only 0 and 1 are valid; any other value throws
			// ArrayIndexOutOfBoundsException.
			return new SimpleDateFormat(FORMATS[type], Locale.CHINA).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date getNow() {
		return new Date();
	}

	/**
	 * 当前年、月（从1起）、日
	 */
	public static int[] getDates() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1.
		return new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
	}

	public static String getNowWeek() {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS from 0.
		return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 两个时间比较：date1晚于date2为1，早于为-1，相同或解析失败为0
	 */
	public static int compare_date(String date1, String date2, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		try {
			// signum pins the result to -1, 0 or 1.
			return Integer.signum(sdf.parse(date1).compareTo(sdf.parse(date2)));
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 今天、昨天，其余为yyyy-MM-dd
	 */
	public static String getTimeSdf(Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		Calendar today = Calendar.getInstance();
		if (isSameDay(day, today)) {
			return "今天";
		}
		// Stepping back one day rolls the month and year too, so on January 1 this checks December
		// 31 of the year before.
		today.add(Calendar.DAY_OF_MONTH, -1);
		if (isSameDay(day, today)) {
			return "昨天";
		}
		return format(date, FORMATS[0]);
	}

	private static boolean isSameDay(Calendar c1, Calendar c2) {
		// Year plus day-of-year identifies a calendar day; day-of-year alone would match the same
		// day in another year.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	public static String getHhMm(Date date) {
		return format(date, "HH:mm");
	}

	public static String getMmDd(Date date) {
		return format(date, "MM-dd");
	}

	public static String getMmDdHhMm(Date date) {
		return format(date, "MM-dd HH:mm");
	}

	public static String getYyyyMmDdHhMm(Date date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * 服务端时间转yyyy-MM-dd HH:mm
	 */
	public static String getYyyyMmDdHhMm_En(String time) {
		Date date = dateFormat(time, 1);
		// A string holding only a date part fails pattern 1, so it returns "" just like null
		// input.
		return date == null ? "" : getYyyyMmDdHhMm(date);
	}

	/**
	 * 服务端时间转MM月dd日
	 */
	public static String getMmDd_Cn(String time) {
		Date date = dateFormat(time, 1);
		return date == null ? "" : format(date, "MM月dd日");
	}

	/**
	 * 服务端时间转yyyy年MM月dd日
	 */
	public static String getYyyyMmDd_Cn(String time) {
		Date date = dateFormat(time, 1);
		return date == null ? "" : format(date, "yyyy年MM月dd日");
	}

	/**
	 * 服务端时间转yyyy-MM-dd
	 */
	public static String getDate(String time) {
		Date date = dateFormat(time, 1);
		return date == null ? "" : format(date, FORMATS[0]);
	}

	/**
	 * 毫秒数转yyyy-MM-dd HH:mm:ss
	 */
	public static String long2DateString(long millis) {
		return format(new Date(millis), FORMATS[1]);
	}

	/**
	 * 补足两位，如5为05
	 */
	public static String toTwoDigit(int num) {
		return String.format(Locale.CHINA, "%02d", num);
	}
}
