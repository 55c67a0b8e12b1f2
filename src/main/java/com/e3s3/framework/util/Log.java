/*
 * Thin pass-through to android.util.Log for debug, info and error levels, keeping the same tag and
 * message.
 */
package com.e3s3.framework.util;

/**
 * 日志，输出到android.util.Log
 */
public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
