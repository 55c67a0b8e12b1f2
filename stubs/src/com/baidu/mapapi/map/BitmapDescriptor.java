/* Stand-in for Baidu's map SDK (not served by any registry): a marker icon, kept as its drawable id. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	private final int mResId;

	BitmapDescriptor(int resId) {
		mResId = resId;
	}

	public int getResId() {
		return mResId;
	}
}
