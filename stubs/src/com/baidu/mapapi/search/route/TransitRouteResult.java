/* Stand-in for Baidu's map SDK (not served by any registry): result of a public transport route search. */
package com.baidu.mapapi.search.route;

import java.util.Collections;
import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

	private final List<TransitRouteLine> mRouteLines;

	TransitRouteResult(TransitRouteLine routeLine) {
		mRouteLines = Collections.singletonList(routeLine);
		error = ERRORNO.NO_ERROR;
	}

	public List<TransitRouteLine> getRouteLines() {
		return mRouteLines;
	}
}
