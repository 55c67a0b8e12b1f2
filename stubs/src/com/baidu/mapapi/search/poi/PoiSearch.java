/* Stand-in for Baidu's map SDK (not served by any registry): searches the places table in core.Places. */
package com.baidu.mapapi.search.poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Results reach the listener later on the main thread.
 */
public class PoiSearch {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener mListener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		mListener = listener;
	}

	public void searchInCity(PoiCitySearchOption option) {
		// In this stub the search only reads a fixed table of fifteen places and never goes
		// online, unlike the real PoiSearch, which asks Baidu's place service.
		deliver(page(Places.find(option.keyword, option.city), option.pageNum, option.pageCapacity));
	}

	/** Places within the radius, nearest first. */
	public void searchNearby(PoiNearbySearchOption option) {
		final LatLng centre = option.location;
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo place : Places.find(option.keyword, null))
			if (DistanceUtil.getDistance(centre, place.location) <= option.radius)
				found.add(place);
		Collections.sort(found, new Comparator<PoiInfo>() {

			@Override
			public int compare(PoiInfo p1, PoiInfo p2) {
				return Double.compare(DistanceUtil.getDistance(centre, p1.location),
						DistanceUtil.getDistance(centre, p2.location));
			}
		});
		deliver(page(found, option.pageNum, option.pageCapacity));
	}

	/** Drops results not yet delivered; no more arrive. */
	public void destroy() {
		mHandler.removeCallbacksAndMessages(null);
		mListener = null;
	}

	private static List<PoiInfo> page(List<PoiInfo> all, int pageNum, int pageCapacity) {
		int from = Math.min(pageNum * pageCapacity, all.size());
		return new ArrayList<PoiInfo>(all.subList(from, Math.min(from + pageCapacity, all.size())));
	}

	private void deliver(final List<PoiInfo> pois) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mListener != null)
					mListener.onGetPoiResult(new PoiResult(pois));
			}
		});
	}
}
