/* Stand-in for Baidu's map SDK (not served by any registry): receives RoutePlanSearch results. */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

	/** Called on the main thread, as are the others. */
	void onGetDrivingRouteResult(DrivingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetWalkingRouteResult(WalkingRouteResult result);
}
