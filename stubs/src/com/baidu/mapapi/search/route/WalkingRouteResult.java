/* Stand-in for Baidu's map SDK (not served by any registry): result of a walking route search. */
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

	private final List<WalkingRouteLine> mRouteLines;

	WalkingRouteResult(WalkingRouteLine routeLine) {
		mRouteLines = Collections.singletonList(routeLine);
		error = ERRORNO.NO_ERROR;
	}

	public List<WalkingRouteLine> getRouteLines() {
		return mRouteLines;
	}
}
