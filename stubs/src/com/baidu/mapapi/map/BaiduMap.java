/* Stand-in for Baidu's map SDK (not served by any registry): the state of a MapView, kept for readers. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	/** Zoom level for turning taps into positions: the world is 256 << ZOOM pixels wide. */
	private static final int ZOOM = 15;
	/** Pixels from a marker within which a tap hits it. */
	private static final int MARKER_TAP_RADIUS = 40;

	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private LatLng mCenter = new LatLng(0, 0);
	private boolean mMyLocationEnabled;
	private MyLocationData mLocationData;
	private OnMapClickListener mOnMapClickListener;
	private OnMarkerClickListener mOnMarkerClickListener;

	BaiduMap() {
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.newMarker();
		mMarkers.add(marker);
		return marker;
	}

	/** The markers on the map, oldest first. */
	public List<Marker> getMarkers() {
		return mMarkers;
	}

	public void clear() {
		mMarkers.clear();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mCenter = update.target;
	}

	/** Applied at once: nothing is animated. */
	public void animateMapStatus(MapStatusUpdate update, int durationMs) {
		animateMapStatus(update);
	}

	public LatLng getCenter() {
		return mCenter;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return mMyLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		mLocationData = data;
	}

	public MyLocationData getLocationData() {
		return mLocationData;
	}

	/** This map never shows an info window, so there is none to hide. */
	public void hideInfoWindow() {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mOnMapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mOnMarkerClickListener = listener;
	}

	/** A tap at (x, y) on a map view of width x height pixels centred on the map centre. */
	void onTap(float x, float y, int width, int height) {
		double scale = 256 << ZOOM;
		double cx = worldX(mCenter);
		double cy = worldY(mCenter);
		for (int i = mMarkers.size() - 1; i >= 0; i--) {
			Marker marker = mMarkers.get(i);
			double mx = width / 2f + (worldX(marker.getPosition()) - cx) * scale;
			double my = height / 2f + (worldY(marker.getPosition()) - cy) * scale;
			if (Math.hypot(mx - x, my - y) <= MARKER_TAP_RADIUS) {
				if (mOnMarkerClickListener != null)
					mOnMarkerClickListener.onMarkerClick(marker);
				return;
			}
		}
		if (mOnMapClickListener != null) {
			double wx = cx + (x - width / 2f) / scale;
			double wy = cy + (y - height / 2f) / scale;
			mOnMapClickListener.onMapClick(new LatLng(
					Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy)))), wx * 360 - 180));
		}
	}

	/** Web Mercator x of a position, 0 to 1 from west to east. */
	private static double worldX(LatLng p) {
		return (p.longitude + 180) / 360;
	}

	/** Web Mercator y of a position, 0 to 1 from north to south. */
	private static double worldY(LatLng p) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	public interface OnMapClickListener {

		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi mapPoi);
	}

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}
}
