/*
 * Regex checks on whole strings for email, mobile and landline formats.
 */
package com.e3s3.framework.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class VerificationUtil {

	/**
	 * 邮箱
	 */
	public static boolean isEmail(String str) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
	}

	/**
	 * 11位手机号，1开头
	 */
	public static boolean isMobileNum(String str) {
		return Pattern.matches("^1\\d{10}$", str);
	}

	/**
	 * 固定电话，可带区号及分机号，如0591-12345678
	 */
	public static boolean isPhoneNum(String str) {
		return Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", str);
	}
}
