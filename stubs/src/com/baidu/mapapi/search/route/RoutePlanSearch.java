/* Stand-in for Baidu's map SDK (not served by any registry): answers one straight route from start to end. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Results reach the listener later on the main thread.
 */
public class RoutePlanSearch {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener mListener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		mListener = listener;
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		// This stub always answers one straight line from start to end without error, unlike the
		// real search, which asks Baidu's servers for road routes.
		final DrivingRouteResult result = new DrivingRouteResult(new DrivingRouteLine(
				option.from.getLocation(), option.to.getLocation()));
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onGetDrivingRouteResult(result);
			}
		});
	}

	public void transitSearch(TransitRoutePlanOption option) {
		// The option's city is never read here.
		final TransitRouteResult result = new TransitRouteResult(new TransitRouteLine(
				option.from.getLocation(), option.to.getLocation()));
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onGetTransitRouteResult(result);
			}
		});
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult(new WalkingRouteLine(
				option.from.getLocation(), option.to.getLocation()));
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onGetWalkingRouteResult(result);
			}
		});
	}

	public void destroy() {
		mHandler.removeCallbacksAndMessages(null);
		mListener = null;
	}
}
