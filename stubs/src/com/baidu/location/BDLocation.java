/* Stand-in for Baidu's location SDK (not served by any registry): one fix handed out by LocationClient. */
package com.baidu.location;

public class BDLocation {

	private final double mLatitude;
	private final double mLongitude;
	private final float mRadius;
	private final String mCity;
	private final String mCityCode;

	public BDLocation(double latitude, double longitude, float radius, String city, String cityCode) {
		mLatitude = latitude;
		mLongitude = longitude;
		mRadius = radius;
		mCity = city;
		mCityCode = cityCode;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return mRadius;
	}

	/** Null when unknown. */
	public String getCity() {
		return mCity;
	}

	/** Null when unknown. */
	public String getCityCode() {
		return mCityCode;
	}
}
