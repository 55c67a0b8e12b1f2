/* Stand-in for Baidu's map SDK (not served by any registry): a route, here straight from start to end. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class RouteLine {

	private final LatLng mStarting;
	private final LatLng mTerminal;

	protected RouteLine(LatLng starting, LatLng terminal) {
		mStarting = starting;
		mTerminal = terminal;
	}

	public LatLng getStarting() {
		return mStarting;
	}

	public LatLng getTerminal() {
		return mTerminal;
	}

	/** Metres. */
	public int getDistance() {
		return (int) Math.round(DistanceUtil.getDistance(mStarting, mTerminal));
	}
}
