/*
 * Registers itself with the system location service for each enabled provider, GPS and network, as
 * soon as it is constructed. Each location fix is then forwarded to an optional listener. Updates
 * begin before a listener can be set, so fixes that arrive earlier are dropped. stopUsingGPS
 * unregisters from both providers at once.
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

/**
 * 用系统定位(GPS及网络)获取位置，位置变化时通知LocationChangedListener
 */
public class GPSTracker implements LocationListener {

	/**
	 * 位置变化监听
	 */
	public interface LocationChangedListener {
		void onChange(Location location);
	}

	/** 两次更新的最小间隔(ms) */
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

	/** 两次更新的最小距离(m) */
	private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

	/** GPS或网络定位至少一个已开启 */
	public boolean canGetLocation;

	private android.location.LocationManager mLocationManager;

	private LocationChangedListener mLocationChangedListener;

	/** 创建即开始监听已开启的定位方式 */
	public GPSTracker(Context context) {
		mLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsEnabled = mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = mLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
		// This is computed once here and is not refreshed if providers are switched on or off
		// later.
		canGetLocation = isGpsEnabled || isNetworkEnabled;
		if (isNetworkEnabled) {
			// Both providers share this listener and the same 60 s / 10 m thresholds, so fixes
			// from either one arrive at onLocationChanged interleaved.
			mLocationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER,
					MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
		}
		if (isGpsEnabled) {
			mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER,
					MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
		}
	}

	public void setLocationChangedListener(LocationChangedListener listener) {
		mLocationChangedListener = listener;
	}

	/** 停止监听位置 */
	public void stopUsingGPS() {
		// One call removes both provider registrations because they share this listener.
		mLocationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// With no listener set, the fix is discarded rather than queued.
		if (mLocationChangedListener != null) {
			mLocationChangedListener.onChange(location);
		}
	}
}
