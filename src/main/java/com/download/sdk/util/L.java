/*
 * Wraps android.util.Log behind a static isDebug switch, true by default, which silences every
 * method when false. The one-argument methods build a tag "SimpleClassName.method" from the
 * caller's stack frame through getTag, then pass it to the two-argument methods.
 */
package com.download.sdk.util;

import android.util.Log;

public class L {

	private static boolean isDebug = true;

	public static void setMode(boolean debug) {
		isDebug = debug;
	}

	/**
	 * 返回调用者的类名和方法名，非调试模式下返回空字符串
	 */
	public static String[] getTag() {
		String[] temp = {"",""};
		if (!isDebug){
			return temp;
		}
		final StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		// Fixed depth: frame 4 is the caller only when getTag runs one level inside a one-argument
		// L method, and calling it from elsewhere reads a different frame. The last dotted part of
		// the class name is kept, so "com.app.MainActivity" gives "MainActivity".
		StackTraceElement s = stackTrace[4];
		String[] s1 = s.getClassName().split("\\.");
		temp[0] = s1[s1.length - 1];
		temp[1] = s.getMethodName();
		return temp;
	}

	/**
	 * Appends each argument followed by a space, so e("size", 3) logs "size 3 " under the caller's
	 * tag.
	 */
	public static void e(Object... msg) {
		if (isDebug){
			String[] temp = getTag();
			StringBuilder sb = new StringBuilder();
			for(Object t: msg){
				sb.append(t+" ");
			}
			e(temp[0] + "." + temp[1], sb.toString());
		}
	}

	public static void d(Object msg) {
		if (isDebug){
			String[] temp = getTag();
			d(temp[0] + "." + temp[1], msg.toString());
		}
	}

	public static void v(Object msg) {
		if (isDebug){
			String[] temp = getTag();
			v(temp[0] + "." + temp[1], msg.toString());
		}
	}

	public static void i(Object msg) {
		if (isDebug){
			String[] temp = getTag();
			i(temp[0] + "." + temp[1], msg.toString());
		}
	}

	public static void w(Object msg) {
		if (isDebug){
			String[] temp = getTag();
			L.w(temp[0] + "." + temp[1], msg.toString());
		}
	}

	/**
	 * msg must not be null, since toString is called on it.
	 */
	public static void d(String TAG, Object msg) {
		if (isDebug){
			Log.d(TAG, msg.toString());
		}
	}

	public static void d(String TAG, Object msg, Throwable tr) {
		if (isDebug){
			Log.d(TAG, msg.toString(), tr);
		}
	}

	public static void v(String TAG, Object msg) {
		if (isDebug){
			Log.v(TAG, msg.toString());
		}
	}

	public static void v(String TAG, Object msg, Throwable tr) {
		if (isDebug){
			Log.v(TAG, msg.toString(), tr);
		}
	}

	public static void i(String TAG, Object msg) {
		if(isDebug){
			Log.i(TAG, msg.toString());
		}
	}

	public static void i(String TAG, Object msg, Throwable tr) {
		if (isDebug){
			Log.i(TAG, msg.toString(), tr);
		}
	}

	public static void w(String TAG, Object msg) {
		if (isDebug){
			Log.w(TAG, msg.toString());
		}
	}

	public static void w(String TAG, Object msg, Throwable tr) {
		if (isDebug){
			Log.w(TAG, msg.toString(), tr);
		}
	}

	public static void w(String TAG, Throwable tr) {
		if (isDebug){
			Log.w(TAG, tr);
		}
	}

	public static void e(String TAG, Object msg) {
		if (isDebug){
			Log.e(TAG, msg.toString());
		}
	}

	public static void e(String TAG, Object msg, Throwable tr) {
		if (isDebug){
			Log.e(TAG, msg.toString(), tr);
		}
	}
}
