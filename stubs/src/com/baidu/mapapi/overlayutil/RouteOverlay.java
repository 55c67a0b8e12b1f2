/* Stand-in for Baidu's map SDK (not served by any registry): shows a route on a BaiduMap as start and end markers. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

	protected final BaiduMap mBaiduMap;
	protected RouteLine mRouteLine;

	public RouteOverlay(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract BitmapDescriptor getStartMarker();

	public abstract BitmapDescriptor getTerminalMarker();

	public void addToMap() {
		mBaiduMap.addOverlay(new MarkerOptions().position(mRouteLine.getStarting()).icon(
				getStartMarker()));
		mBaiduMap.addOverlay(new MarkerOptions().position(mRouteLine.getTerminal()).icon(
				getTerminalMarker()));
	}

	/** Centres the map between start and end. */
	public void zoomToSpan() {
		LatLng start = mRouteLine.getStarting();
		LatLng end = mRouteLine.getTerminal();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
				(start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
	}

	/** Route markers do nothing on a tap. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
