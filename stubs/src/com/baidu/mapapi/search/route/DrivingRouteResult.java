/* Stand-in for Baidu's map SDK (not served by any registry): result of a driving route search. */
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> mRouteLines;

	DrivingRouteResult(DrivingRouteLine routeLine) {
		mRouteLines = Collections.singletonList(routeLine);
		error = ERRORNO.NO_ERROR;
	}

	public List<DrivingRouteLine> getRouteLines() {
		return mRouteLines;
	}
}
