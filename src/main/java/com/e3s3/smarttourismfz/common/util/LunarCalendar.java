/*
 * Converts today's local date into a lunar month and day. It counts days from a fixed lunar new
 * year and walks LUNAR_INFO year by year, then month by month. The constructor does all the work
 * once and stores the month, day and leap flag. yearDays, monthDays and leapDays read the packed
 * bits of one table entry, and toString formats the stored result in Chinese.
 */
package com.e3s3.smarttourismfz.common.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 今天的农历日期，按1900-2100年的农历年表推算
 */
public class LunarCalendar {

	/**
	 * 农历年表，每年一项：低4位为闰月月份(0无闰月)，第4-15位依次为12到1月是否大月(30天)，第16位为闰月是否大月
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
			0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
			0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
			0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
			0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
			0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
			0x0d520 };

	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };

	private static final String[] NUMBERS = { "", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	private static final String[] TEN_PREFIXES = { "初", "十", "廿" };

	private int mMonth;

	private int mDay;

	private boolean mIsLeapMonth;

	/** 取当天的农历日期 */
	public LunarCalendar() {
		// Only the local year, month and day are carried over; the time of day is dropped.
		Calendar today = Calendar.getInstance();
		// 按UTC计天数，避开夏令时
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		base.clear();
		// 1900年1月31日为农历1900年正月初一
		base.set(1900, Calendar.JANUARY, 31);
		// Both calendars sit at UTC midnight, so the difference is an exact multiple of 86400000
		// ms and the division yields whole days. For example, February 1 1900 gives an offset of
		// 1.
		int offset = (int) ((utc.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);

		int year = 1900;
		// Whole lunar years are subtracted until the offset falls inside one year. The bound stops
		// at the table's last year, so LUNAR_INFO is never indexed past its end.
		while (year < 1900 + LUNAR_INFO.length - 1 && offset >= yearDays(year)) {
			offset -= yearDays(year);
			year++;
		}
		int leapMonth = LUNAR_INFO[year - 1900] & 0xf;
		int month = 1;
		// Months are walked in order, with the leap month inserted right after the month whose
		// number equals leapMonth, and offset ends as the zero-based day inside the month found.
		// For example, if month 1 has 29 days and offset is 30, month 1 is skipped, offset becomes
		// 1, and the date is month 2, day 2.
		for (; month <= 12; month++) {
			int days = monthDays(year, month);
			if (offset < days) {
				break;
			}
			offset -= days;
			// A leapMonth of 0 never matches, so a year without a leap month has only 12 months
			// here.
			if (month == leapMonth) {
				days = leapDays(year);
				if (offset < days) {
					mIsLeapMonth = true;
					break;
				}
				offset -= days;
			}
		}
		mMonth = month;
		mDay = offset + 1;
	}

	private static int yearDays(int year) {
		// The count starts from twelve 29-day months (12 x 29 = 348) and adds one day for each
		// big-month bit that is set.
		int days = 348;
		// It tests twelve bits, from 0x8000 down to 0x10, and stops before the low 4 bits that
		// hold the leap month number.
		for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
			if ((LUNAR_INFO[year - 1900] & bit) != 0) {
				days++;
			}
		}
		return days + leapDays(year);
	}

	private static int leapDays(int year) {
		if ((LUNAR_INFO[year - 1900] & 0xf) == 0) {
			return 0;
		}
		return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	private static int monthDays(int year, int month) {
		// Month 1 tests 0x10000 >> 1 = 0x8000 and month 12 tests 0x10, the same bits that yearDays
		// counts.
		return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
	}

	/** 如"农历闰四月初十" */
	@Override
	public String toString() {
		String day;
		// Day 10 is special-cased as "初十", and 20 and 30 become "二十" and "三十" from the tens digit.
		if (mDay == 10) {
			day = "初十";
		} else if (mDay % 10 == 0) {
			day = NUMBERS[mDay / 10] + "十";
		} else {
			// Other days take a prefix from the tens digit and a numeral for the units. For
			// example, 1 gives "初一", 15 gives "十五" and 21 gives "廿一".
			day = TEN_PREFIXES[mDay / 10] + NUMBERS[mDay % 10];
		}
		// mMonth is 1-based, hence the - 1 when indexing MONTH_NAMES.
		return "农历" + (mIsLeapMonth ? "闰" : "") + MONTH_NAMES[mMonth - 1] + "月" + day;
	}
}
