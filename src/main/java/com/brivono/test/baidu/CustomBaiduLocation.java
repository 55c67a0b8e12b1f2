/*
 * Configures and drives the Baidu LocationClient, keeping the client, listener, result callback
 * and last fix in static fields that all instances share. init sets the options and registers a
 * listener on the client. startLocation stores the callback and starts the client. Each fix is
 * cached, handed to the callback, and may stop the client. Stopping nulls the client, so a later
 * startLocation must rebuild it through init.
 */
package com.brivono.test.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位工具类
 */
public class CustomBaiduLocation {

	private static LocationClient mLocationClient = null;
	private static MyBDListener listener;
	private LocationClientOption mOption;
	private Context mContext;
	private static BDLocation bdLocation;
	private boolean mIsOnce;

	private static final String prodName = "3e3s_video";
	private static final String coorType = "bd09ll";
	// 是否打开gps
	private static final boolean isOpenGps = true;

	private static OnGetLoactionResultListener getLocationResultListener;

	public CustomBaiduLocation(Context context, boolean isOnce) {
		mContext = context;
		init(isOnce);
	}

	private void init(boolean isOnce) {
		listener = new MyBDListener();
		mOption = new LocationClientOption();
		// 是否打开gps
		mOption.setOpenGps(isOpenGps);
		// 设置坐标类型
		mOption.setCoorType(coorType);
		// A one-shot request leaves the scan span unset; continuous mode asks for a fix every 3000
		// ms.
		if (!isOnce) {
			mOption.setScanSpan(3000);// 每3秒定位一次
		}
		mOption.setPriority(2);
		mOption.setProdName(prodName);
		mOption.setAddrType("all");
		mOption.disableCache(true);

		// An existing client is reused by a new instance, which replaces its options and registers
		// the new instance's listener on it.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(mContext);
		}
		mLocationClient.setLocOption(mOption);

		mLocationClient.registerLocationListener(listener);

	}

	public void startLocation(OnGetLoactionResultListener callback,
			boolean isOnce) {
		mIsOnce = isOnce;
		// Overwrites the shared callback; the no-callback overload passes null and so clears any
		// earlier callback.
		getLocationResultListener = callback;
		if (mLocationClient == null) {
			init(isOnce);
		}
		Log.i("video", "startLocation");
		if (!isStarted()) {
			stopListener();
			mLocationClient.start();
		}
	}

	public void startLocation(boolean isOnce) {
		startLocation(null, isOnce);
	}

	public void stopListener() {
		Log.i("video", "stopListener");
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

	public boolean isStarted() {
		return (mLocationClient != null && mLocationClient.isStarted());
	}

	public boolean isInited() {
		// Counts an instance with no context as initialised, so BaiduLocationHelp keeps it rather
		// than building another.
		return mLocationClient != null || mContext == null;
	}

	/**
	 * 发起定位请求
	 */
	public void updateListener() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		}
	}

	/**
	 * 获取当前定位信息
	 * 
	 * @return
	 */
	public static BDLocation getLocation() {
		return bdLocation;
	}

	// *****************************************************************
	// Inner Class
	// *****************************************************************
	private class MyBDListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			Log.i("video", "onReceiveLocation");
			onreceive(location);
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			Log.i("video", "onReceiveLocation");
			onreceive(location);
		}

	}

	/**
	 * A non-null fix is always cached. With a callback set, success or failure is reported and the
	 * client stops after that one result, in either mode. Without one, only one-shot mode stops
	 * the client, so continuous mode keeps delivering fixes.
	 */
	private void onreceive(BDLocation location) {
		if (location == null) {
			if (getLocationResultListener != null) {
				getLocationResultListener.onFailureResult("定位失败");
				stopListener();
			}
		} else {
			// 定位成功回调信息，设置相关消息
			bdLocation = location;
			if (getLocationResultListener != null) {
				Log.d("LocationDebug", bdLocation.getLatitude() + ","
						+ bdLocation.getLongitude());
				getLocationResultListener.onSucessResult(location);
				stopListener();
			}
			if (mIsOnce)
				stopListener();
		}
	}

	public interface OnGetLoactionResultListener {
		public void onSucessResult(BDLocation result);

		public void onFailureResult(String msg);
	}

}
