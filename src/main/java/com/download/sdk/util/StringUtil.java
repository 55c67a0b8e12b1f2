package com.download.sdk.util;

public class StringUtil {
	/**
	 * 获取百分比（向下取整）
	 * 
	 * @param current
	 *            当前进度
	 * @param total
	 *            总进度
	 * @return 百分比
	 */
	public static String toPercent(long current, long total) {

		// Truncates toward zero: 7 of 16 is 0.4375, giving "43%".
		double value = current * 1.0 / total * 1.0;
		String result = String.valueOf((int) (100.0 * value));
		return result + "%";
	}

}
