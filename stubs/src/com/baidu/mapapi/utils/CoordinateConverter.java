/* Stand-in for Baidu's map SDK (not served by any registry): passes coordinates through unchanged. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

	public enum CoordType {
		GPS
	}

	private LatLng mCoord;

	/** Any source type: this stand-in keeps one coordinate system. */
	public CoordinateConverter from(CoordType from) {
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		mCoord = coord;
		return this;
	}

	public LatLng convert() {
		return mCoord;
	}
}
