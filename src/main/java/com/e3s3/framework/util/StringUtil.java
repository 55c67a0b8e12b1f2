/*
 * String helpers: an empty test, comma joining and full-width to half-width conversion.
 */
package com.e3s3.framework.util;

import java.util.ArrayList;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * null或长度为0
	 */
	public static boolean isEmpty(CharSequence str) {
		// Whitespace-only text such as " " is not empty.
		return str == null || str.length() == 0;
	}

	/**
	 * 用逗号连接，如"3,7"
	 */
	public static String toCommaStrings(ArrayList<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * 全角字符转半角
	 */
	public static String toDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
				// Full-width forms U+FF01..U+FF5E sit 0xFEE0 above ASCII 0x21..0x7E, so U+FF21
				// becomes 'A'.
				c[i] = (char) (c[i] - 0xFEE0);
			}
		}
		return new String(c);
	}
}
