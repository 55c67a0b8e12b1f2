/*
 * Wraps one shared CustomBaiduLocation in static methods so callers can start continuous or
 * one-shot positioning, read the last fix, ask for a refresh or stop. A start builds a new wrapper
 * only when none is held or its client is gone. stopListener drops the wrapper, so the next start
 * rebuilds it.
 */
package com.brivono.test.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;

public class BaiduLocationHelp {

	private static CustomBaiduLocation location;

	public static void startLocation(Context mContext, boolean isOnce) {
		if (location == null || !location.isInited())
			location = new CustomBaiduLocation(mContext, isOnce);
		if (!location.isStarted()) {
			location.startLocation(isOnce);
		}
	}

	/**
	 * While a client runs, the callback gets the stored fix at once, which is null if no fix has
	 * arrived yet; otherwise a one-shot run starts and the listener calls back later.
	 */
	public static void getLocationOnce(Context mContext,
			CustomBaiduLocation.OnGetLoactionResultListener callback) {
		if (location == null || !location.isStarted()) {
			startLocation(mContext, callback, true);
		} else {
			callback.onSucessResult(getLocation());
		}
	}

	public static void getLocation2Map(Context mContext,
			CustomBaiduLocation.OnGetLoactionResultListener callback) {
		startLocation(mContext, callback, false);
	}

	private static void startLocation(Context mContext,
			CustomBaiduLocation.OnGetLoactionResultListener callback, boolean isOnce) {
		if (location == null || !location.isInited())
			location = new CustomBaiduLocation(mContext, isOnce);
		location.startLocation(callback, isOnce);
	}

	/**
	 * Yields null once stopListener has dropped the wrapper, even though CustomBaiduLocation still
	 * keeps the last fix in a static field.
	 */
	public static BDLocation getLocation() {
		if (location != null) {
			return CustomBaiduLocation.getLocation();
		}
		return null;
	}

	public static void stopListener() {
		if (location != null)
			location.stopListener();
		location = null;
	}

	public static boolean isStarted() {
		if (location != null) {
			return location.isStarted();
		}
		return false;
	}

	/**
	 * 发起定位请求
	 */
	public static void updateListener() {
		if (location != null) {
			location.updateListener();
		}
	}

}
