/* Stand-in for Baidu's location SDK (not served by any registry): hands on to Android's LocationManager. */
package com.baidu.location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * While started, each fix of the enabled providers (GPS only when the option opens it; not the
 * passive one, which repeats the others) goes to the listeners on the main thread; start and
 * requestLocation first hand on the newest last known fix. The city and city code come from the
 * fix's extras ("city", "cityCode"), else the city from the Geocoder.
 */
public class LocationClient {

	private final Context mContext;
	private final LocationManager mManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	private final LocationListener mUpdates = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	private final Runnable mLastKnown = new Runnable() {

		@Override
		public void run() {
			Location newest = null;
			for (String provider : providers()) {
				Location location = mManager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime()))
					newest = location;
			}
			if (newest != null)
				deliver(newest);
		}
	};

	public LocationClient(Context context) {
		mContext = context;
		mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public boolean isStarted() {
		return mStarted;
	}

	public void start() {
		if (mStarted)
			return;
		mStarted = true;
		requestLocation();
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mLastKnown);
		mManager.removeUpdates(mUpdates);
	}

	/** Asks for a fix; a one-shot client listens again until the next one. */
	public void requestLocation() {
		if (!mStarted)
			return;
		mManager.removeUpdates(mUpdates);
		for (String provider : providers())
			mManager.requestLocationUpdates(provider, mOption.scanSpan, 0, mUpdates,
					Looper.getMainLooper());
		mHandler.post(mLastKnown);
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		for (String provider : mManager.getProviders(true))
			if ((mOption.openGps || !LocationManager.GPS_PROVIDER.equals(provider))
					&& !LocationManager.PASSIVE_PROVIDER.equals(provider))
				providers.add(provider);
		return providers;
	}

	private void deliver(Location location) {
		if (!mStarted)
			return;
		if (mOption.scanSpan < 1000) {
			mManager.removeUpdates(mUpdates);
			mHandler.removeCallbacks(mLastKnown);
		}
		String city = null;
		String cityCode = null;
		if ("all".equals(mOption.addrType)) {
			Bundle extras = location.getExtras();
			if (extras != null) {
				city = extras.getString("city");
				cityCode = extras.getString("cityCode");
			}
			if (city == null)
				city = geocodeCity(location);
		}
		BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(),
				location.getAccuracy(), city, cityCode);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners))
			listener.onReceiveLocation(bdLocation);
	}

	private String geocodeCity(Location location) {
		if (!Geocoder.isPresent())
			return null;
		try {
			List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
		} catch (IOException e) {
			return null;
		}
	}
}
