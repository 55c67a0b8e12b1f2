/*
 * Locates the user on a map and plans a walking, driving or transit route from that fix to a fixed
 * destination given in GPS coordinates. A response with action id -10000 runs initView, which
 * checks the radio button for the starting route type, turns on the location layer, registers the
 * listeners and requests a fix. The location callback stores the start point, centres the map on
 * the first fix, and then either searches a route or checks the walk button when no type is set.
 * Changing the radio button sets the type and either asks for a fix again (no start point yet) or
 * searches again. Each route result clears the map and draws the first route line, and after
 * onDestroy the callbacks ignore late results.
 */
package com.e3s3.smarttourismfz.android.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.app.AppConfig;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.CustomBaiduLocation;

import net.tsz.afinal.annotation.view.ViewInject;

public class LocationMapView extends BaseMainView implements
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener,
		RadioGroup.OnCheckedChangeListener {
	/** 百度地图 */
	@ViewInject(id = R.id.activity_location_map_mapView)
	private MapView mMapView;
	/**
	 * Its three buttons map to route types in onCheckedChanged: walk is 1, transit is 3 and drive
	 * is 2.
	 */
	@ViewInject(id = R.id.activity_location_map_rg)
	private RadioGroup mRgTop;
	@ViewInject(id = R.id.activity_location_map_rb_walk)
	private RadioButton mRbWalk;
	@ViewInject(id = R.id.activity_location_map_rb_transit)
	private RadioButton mRbTransit;
	@ViewInject(id = R.id.activity_location_map_rb_drive)
	private RadioButton mRbDrive;
	private BaiduMap mBaiduMap;
	/**
	 * Created in initView and destroyed and set to null in onDestroy, so it can be used only
	 * between those two calls.
	 */
	private RoutePlanSearch mRoutePlanSearch = null;
	/** 终点经纬度（GPS坐标） */
	private double mEndLongitude;
	/**
	 * Together with mEndLongitude this holds the destination in GPS coordinates; toSearchRoute
	 * converts it on every search.
	 */
	private double mEndLatitude;
	/**
	 * Set by onDestroy; the location and route callbacks check it so nothing touches the map after
	 * teardown.
	 */
	private boolean mIsStop = false;
	/** 定位成功后是否移动地图到当前位置 */
	private boolean mIsToLocation = true;
	/** 路线类型：-1 未指定；1 步行、2 驾车、3 公交 */
	private int mType = -1;
	/**
	 * -1 means no location fix has arrived yet, and onCheckedChanged uses it to choose between
	 * locating and searching.
	 */
	private double mStartLongitude = -1;
	private double mStartLatitude;

	public LocationMapView(AbsActivity context,
			Class<?> indexActivityClass, double longitude,
			double latitude, int type) {
		super(context, indexActivityClass);
		mEndLongitude = longitude;
		mEndLatitude = latitude;
		mType = type;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_location_map;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000: {
			initView();
			break;
		}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	private void initView() {
		// Resetting both flags lets a repeated init centre the map again on the next fix and
		// accept callbacks again.
		mIsStop = false;
		mIsToLocation = true;
		hideTitleBar();
		// The button is checked before the checked-change listener is registered below, so this
		// does not start a search; the search waits for the first location fix.
		switch (mType) {
		case 1:
			mRbWalk.setChecked(true);
			break;
		case 2:
			mRbDrive.setChecked(true);
			break;
		case 3:
			mRbTransit.setChecked(true);
			break;
		}
		mBaiduMap = mMapView.getMap();
		mMapView.removeViewAt(1);
		// 要使定位可用，这里一定要为true
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setOnMapClickListener(this);
		// 初始化搜索模块，注册事件监听
		mRoutePlanSearch = RoutePlanSearch.newInstance();
		mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
		mRgTop.setOnCheckedChangeListener(this);
		startToLocation();
	}

	private void startToLocation() {
		// Re-armed on each call, so every explicit request for a fix also moves the camera to the
		// first fix it returns.
		mIsToLocation = true;
		BaiduLocationHelp.getLocation2Map(mActivity,
				new CustomBaiduLocation.OnGetLoactionResultListener() {

					@Override
					public void onSucessResult(BDLocation location) {
						if (!mIsStop && location != null && mMapView != null) {
							MyLocationData locData = new MyLocationData.Builder()
									.accuracy(location.getRadius())
									// 此处设置开发者获取到的方向信息，顺时针0-360
									.direction(100)
									.latitude(location.getLatitude())
									.longitude(location.getLongitude()).build();
							// Stores the city name and code from each fix; toSearchRoute later
							// reads city_name as the city for transit searches.
							AppConfig.commitString("city_name",
									location.getCity());
							AppConfig.commitString("city_code",
									location.getCityCode());
							// The start point is used as the location callback gives it; only the
							// destination goes through coordinate conversion.
							mStartLongitude = location.getLongitude();
							mStartLatitude = location.getLatitude();
							mBaiduMap.setMyLocationData(locData);
							if (mIsToLocation) {
								mIsToLocation = false;
								LatLng ll = new LatLng(location.getLatitude(),
										location.getLongitude());
								MapStatusUpdate u = MapStatusUpdateFactory
										.newLatLng(ll);
								mBaiduMap.animateMapStatus(u);
							}
							// With no type chosen, checking the walk button fires
							// onCheckedChanged, which sets the type to 1 and searches, because the
							// start point is now known. With a type already set, each successful
							// fix starts a new search of that type.
							if (mType != -1) {
								toSearchRoute();
							} else {
								mRbWalk.setChecked(true);
							}
						}
					}

					@Override
					public void onFailureResult(String msg) {
						ToastUtil.showToast(mActivity, msg);
					}
				});
	}

	private void toSearchRoute() {
		LatLng startLatLng = new LatLng(mStartLatitude, mStartLongitude);
		// 终点由GPS坐标转换为百度坐标
		CoordinateConverter converter = new CoordinateConverter();
		// Marks the input as GPS so the converter turns the destination into the map's own
		// coordinates before it becomes a plan node.
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(new LatLng(mEndLatitude, mEndLongitude));
		LatLng endLatLng = converter.convert();
		PlanNode stNode = PlanNode.withLocation(startLatLng);
		PlanNode enNode = PlanNode.withLocation(endLatLng);
		if (mType == 2) {
			mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(stNode).to(enNode));
		} else if (mType == 3) {
			// Transit search needs a city, taken from the city saved by the last fix or, when none
			// is saved, the default passed to getString.
			mRoutePlanSearch.transitSearch((new TransitRoutePlanOption())
					.from(stNode)
					.city(AppConfig.getString("city_name", "福州市"))
					.to(enNode));
		} else if (mType == 1) {
			mRoutePlanSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(stNode).to(enNode));
		}
	}

	public void onDestroy() {
		// The stop flag is set before anything is released, so a callback arriving during or after
		// teardown returns early. The owning screen must call this method itself.
		mIsStop = true;
		if (mRoutePlanSearch != null) {
			mRoutePlanSearch.destroy();
			mRoutePlanSearch = null;
		}
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	/************************************************ 百度地图部分 ************************************************/

	@Override
	public void onMapClick(LatLng latLng) {
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (!mIsStop) {
			// Exactly one of the two checks below is true, so a failed or null result only shows a
			// toast and leaves the current drawing on the map.
			if ((result == null || result.error != SearchResult.ERRORNO.NO_ERROR)) {
				ToastUtil.showToast(mActivity, "抱歉，未找到结果");
			}
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
						mBaiduMap);
				// Clearing before adding means a new route replaces the one drawn before instead
				// of stacking on it, and the overlay then takes over marker clicks.
				mBaiduMap.clear();
				mBaiduMap.setOnMarkerClickListener(overlay);
				// Only the first route line of the result is drawn; the other alternatives are
				// ignored.
				DrivingRouteLine drivingRouteLine = result.getRouteLines().get(
						0);
				overlay.setData(drivingRouteLine);
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (!mIsStop) {
			if ((result == null || result.error != SearchResult.ERRORNO.NO_ERROR)) {
				ToastUtil.showToast(mActivity, "抱歉，未找到结果");
			}
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				TransitRouteLine transitRouteLine = result.getRouteLines().get(
						0);
				TransitRouteOverlay overlay = new MyTransitRouteOverlay(
						mBaiduMap);
				mBaiduMap.clear();
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(transitRouteLine);
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (!mIsStop) {
			if ((result == null || result.error != SearchResult.ERRORNO.NO_ERROR)) {
				ToastUtil.showToast(mActivity, "抱歉，未找到结果");
			}
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
				WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(
						mBaiduMap);
				mBaiduMap.clear();
				mBaiduMap.setOnMarkerClickListener(overlay);
				WalkingRouteLine walkingRouteLine = result.getRouteLines().get(
						0);
				overlay.setData(walkingRouteLine);
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_location_map_rb_walk:
			mType = 1;
			break;
		case R.id.activity_location_map_rb_transit:
			mType = 3;
			break;
		case R.id.activity_location_map_rb_drive:
			mType = 2;
			break;
		}
		// Example: the user picks transit before any fix has arrived, so the type becomes 3, a fix
		// is requested, and the callback then runs the transit search.
		if (mStartLongitude == -1) {
			startToLocation();
		} else {
			toSearchRoute();
		}
	}

	/** 步行路线覆盖物 */
	private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * The overlay asks for this image when it draws the route; all three overlay subclasses
		 * return the same start and end drawables.
		 */
		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.icon_st);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.icon_en);
		}
	}

	/** 驾车路线覆盖物 */
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.icon_st);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.icon_en);
		}
	}

	/** 公交路线覆盖物 */
	private class MyTransitRouteOverlay extends TransitRouteOverlay {

		public MyTransitRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.icon_st);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.icon_en);
		}
	}
}
