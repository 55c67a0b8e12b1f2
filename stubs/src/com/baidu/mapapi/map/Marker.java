/* Stand-in for Baidu's map SDK (not served by any registry): a marker added to a BaiduMap. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

	private final LatLng mPosition;
	private final BitmapDescriptor mIcon;
	private final Bundle mExtraInfo;

	Marker(LatLng position, BitmapDescriptor icon, Bundle extraInfo) {
		mPosition = position;
		mIcon = icon;
		mExtraInfo = extraInfo;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public BitmapDescriptor getIcon() {
		return mIcon;
	}

	public Bundle getExtraInfo() {
		return mExtraInfo;
	}
}
