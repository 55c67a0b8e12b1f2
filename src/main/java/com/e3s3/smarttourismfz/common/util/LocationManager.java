/*
 * Keeps the latest Baidu and Android location fixes, with their capture times, in static fields so
 * any screen can read a recent fix without a new request. The reget methods start a one-shot
 * request, store the result and optionally send the Handler an empty message 0. The getters then
 * enforce a maximum age.
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.CustomBaiduLocation;

/**
 * 此类用于获取我的位置信息
 */
public class LocationManager {
	private static GPSTracker mGPSTracker;
	private static Location mLocation;
	private static BDLocation mBDLocation;
	/**
	 * A time of 0 means there is no fix yet. The age check is then skipped and the stored value,
	 * initially null, is returned.
	 */
	private static Long mLastBDLocTime = 0l;
	private static Long mLastAndroidLocTime = 0l;

	/**
	 * 
	 * @param noMoreThenMinutes
	 *            当前时间与上次定位时间不超过多少分钟才允许返回定位结果,若参数为-1表示返回上次定位信息
	 */
	public static BDLocation getMyBDLocation(int noMoreThenMinutes) {
		// With noMoreThenMinutes 5 and a fix from 6 minutes ago, 360000 ms exceeds 300000 ms, so
		// null is returned.
		if ((mLastBDLocTime != 0) && (noMoreThenMinutes != -1) && (System.currentTimeMillis() - mLastBDLocTime > 1000 * 60 * noMoreThenMinutes)) {
			// 定位结果超时
			return null;
		} else {
			return mBDLocation;
		}
	}

	public static Location getMyLocationOfAndroid(int noMoreThenMinutes) {
		if ((mLastAndroidLocTime != 0) && (noMoreThenMinutes != -1) && (System.currentTimeMillis() - mLastAndroidLocTime > 1000 * 60 * noMoreThenMinutes)) {
			// 定位结果超时
			return null;
		} else {
			return mLocation;
		}
	}

	/**
	 * 
	 * @param handler
	 *            此handler用于接收定位结果后通知出去,不发送则给null值
	 */
	public static void regetMyBDLocation(final Handler handler, Context context) {
		BaiduLocationHelp.getLocationOnce(context, new CustomBaiduLocation.OnGetLoactionResultListener() {
			@Override
			public void onSucessResult(BDLocation location) {
				mBDLocation = location;
				mLastBDLocTime = System.currentTimeMillis();
				if (handler != null) {
					handler.sendEmptyMessage(0);
				}
			}

			// A failed request keeps the previous fix and sends no message.
			@Override
			public void onFailureResult(String errorMsg) {
			}
		});
	}

	/**
	 * 
	 * @param handler
	 *            此handler用于接收定位结果或无法定位时通知出去,不发送则给null值
	 */
	public static void regetMyLocationOfAndroid(final Handler handler, Context context) {
		// Stops a tracker still waiting from an earlier call before a new one starts.
		if (mGPSTracker != null) {
			mGPSTracker.stopUsingGPS();
		}
		final GPSTracker tracker = new GPSTracker(context);
		mGPSTracker = tracker;
		if (!mGPSTracker.canGetLocation) {
			mLocation = null;
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
			return;
		}

		mGPSTracker.setLocationChangedListener(new GPSTracker.LocationChangedListener() {
			@Override
			public void onChange(Location location) {
				mLocation = location;
				mLastAndroidLocTime = System.currentTimeMillis();
				// mGPSTracker is cleared only if no newer call has replaced it, so an old callback
				// cannot stop the current tracker.
				if (mGPSTracker == tracker) {
					tracker.stopUsingGPS();
					mGPSTracker = null;
				}
				if (handler != null) {
					handler.sendEmptyMessage(0);
				}
			}
		});
	}
}
