/*
 * Draws a Baidu map route from the device's first location fix to a destination. The destination
 * comes from the constructor (types 5 and 6) or from a city keyword search started by the
 * title-bar search button. Nothing is set up until response receives action -10000; initView then
 * creates the route and POI searchers, selects walking and asks for location. The route is
 * searched whenever both ends are known and a fix, a radio change or a new POI arrives. Walking
 * and driving results are drawn at once, while transit plans are listed in BusListActivity and the
 * chosen one is drawn when its index comes back.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.CustomBaiduLocation;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.BusListActivity;
import com.e3s3.smarttourismfz.android.controller.ChooseAddressActivity;
import com.e3s3.smarttourismfz.android.model.bean.BusBean;
import com.e3s3.smarttourismfz.app.AppConfig;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 交通地图：标出目的地（百度坐标），按步行/公交/驾车规划从我的位置出发的路线；
 * 公交方案交给公交列表选择，标题栏“搜索”可另选目的地
 */
public class TrafficMapView extends BaseMainView implements OnGetRoutePlanResultListener,
		OnGetPoiSearchResultListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Request codes let onActivityResult tell a search keyword from ChooseAddressActivity apart
	 * from a plan index from BusListActivity.
	 */
	private static final int REQUEST_SEARCH = 1;
	private static final int REQUEST_BUS = 2;

	@ViewInject(id = R.id.activity_location_map_mapView)
	private MapView mMapView;
	@ViewInject(id = R.id.activity_location_map_rg)
	private RadioGroup mRgTop;
	@ViewInject(id = R.id.activity_location_map_rb_walk)
	private RadioButton mRbWalk;

	/**
	 * The map and both searchers are created in initView, so they are null before action -10000
	 * arrives.
	 */
	private BaiduMap mBaiduMap;
	private RoutePlanSearch mRoutePlanSearch;
	private PoiSearch mPoiSearch;

	/** 交通类型，5、6带目的地 */
	private int mType;
	/**
	 * Null means the title bar shows "交通地图"; a found POI replaces it with the POI name.
	 */
	private String mTitle;
	/**
	 * Stays null until the first non-null fix, and searchRoute does nothing while it is null.
	 */
	private LatLng mStartLatLng;
	/**
	 * Set by the second constructor or by the first POI of a keyword search.
	 */
	private LatLng mEndLatLng;
	/** 路线类型：1 步行、2 驾车、3 公交 */
	private int mRouteType = 1;
	/**
	 * Plans from the latest transit search; the index BusListActivity returns is looked up in this
	 * list.
	 */
	private List<TransitRouteLine> mTransitLines;
	/**
	 * Set in onDestroy so location and search callbacks that arrive later are dropped.
	 */
	private boolean mIsStop = false;

	/**
	 * No destination is set here, so no route is searched until a POI search supplies one.
	 */
	public TrafficMapView(AbsActivity activity, int type, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		mType = type;
	}

	/**
	 * The coordinates go into LatLng unchanged, with no conversion.
	 */
	public TrafficMapView(AbsActivity activity, int type, double latitude, double longitude, String title,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		mType = type;
		mTitle = title;
		mEndLatLng = new LatLng(latitude, longitude);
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
		case -10000:
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	private void initView() {
		// A null title falls back to the default page name.
		setTitleBarTitle(mTitle != null ? mTitle : "交通地图");
		showTitleRightBtn("搜索", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen keyword comes back under "search_content" with REQUEST_SEARCH.
				mActivity.startActivityForResult(new Intent(mActivity, ChooseAddressActivity.class)
						.putExtra("is_search", true), REQUEST_SEARCH);
			}
		});
		mBaiduMap = mMapView.getMap();
		// The location layer must be on for setMyLocationData to show the user's position.
		mBaiduMap.setMyLocationEnabled(true);
		mRoutePlanSearch = RoutePlanSearch.newInstance();
		mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		// Walking is checked before the listener is attached, so this starts no search; mRouteType
		// already starts at 1.
		mRbWalk.setChecked(true);
		mRgTop.setOnCheckedChangeListener(this);
		// Types 5 and 6 came with a destination, which is marked before any fix arrives.
		if (mType == 5 || mType == 6) {
			showEnd();
		}
		BaiduLocationHelp.getLocation2Map(mActivity, new CustomBaiduLocation.OnGetLoactionResultListener() {

			@Override
			public void onSucessResult(BDLocation location) {
				if (mIsStop || location == null) {
					return;
				}
				mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
						.latitude(location.getLatitude()).longitude(location.getLongitude()).build());
				// The route is planned once, from the first fix.
				if (mStartLatLng == null) {
					mStartLatLng = new LatLng(location.getLatitude(), location.getLongitude());
					// With no destination the map centres on the user; with one it stays on the
					// destination marked by showEnd.
					if (mEndLatLng == null) {
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStartLatLng));
					}
					searchRoute();
				}
			}

			@Override
			public void onFailureResult(String msg) {
				ToastUtil.showToast(mActivity, msg);
			}
		});
	}

	/** 标出目的地并移到地图中心 */
	private void showEnd() {
		// Clearing first removes any earlier route or marker, so only the new destination shows.
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(mEndLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_en)));
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mEndLatLng));
	}

	/** 起点和终点都有时按当前路线类型规划 */
	private void searchRoute() {
		// Both ends are required; for example, picking transit before the first fix only stores
		// type 3, and the first fix then searches a transit route.
		if (mStartLatLng == null || mEndLatLng == null) {
			return;
		}
		PlanNode stNode = PlanNode.withLocation(mStartLatLng);
		PlanNode enNode = PlanNode.withLocation(mEndLatLng);
		// 2 is driving, 3 is transit and anything else, including the default 1, is walking.
		if (mRouteType == 2) {
			mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
		} else if (mRouteType == 3) {
			mRoutePlanSearch.transitSearch(new TransitRoutePlanOption().from(stNode)
					.city(AppConfig.getString("city_name", "福州市")).to(enNode));
		} else {
			mRoutePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids map to route types out of button order: transit is 3 and driving is 2.
		switch (checkedId) {
		case R.id.activity_location_map_rb_walk:
			mRouteType = 1;
			break;
		case R.id.activity_location_map_rb_transit:
			mRouteType = 3;
			break;
		case R.id.activity_location_map_rb_drive:
			mRouteType = 2;
			break;
		}
		// Every change searches again, which does nothing until both ends are known.
		searchRoute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_SEARCH) {
			// The keyword is searched in the configured city, first page only (pageNum 0); the
			// result comes to onGetPoiResult.
			mPoiSearch.searchInCity(new PoiCitySearchOption().city(AppConfig.getString("city_name", "福州市"))
					.keyword(data.getStringExtra("search_content")).pageNum(0));
		} else if (requestCode == REQUEST_BUS) {
			// A missing "bus_index" gives 0, the first plan.
			showTransitLine(mTransitLines.get(data.getIntExtra("bus_index", 0)));
		}
	}

	public void onDestroy() {
		// Set first so that callbacks still in flight return early in isFound and in the location
		// listener.
		mIsStop = true;
		// Null checks cover a page destroyed before initView ran.
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		if (mRoutePlanSearch != null) {
			mRoutePlanSearch.destroy();
		}
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	/** 搜索到的第一个地点作为新的目的地 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		if (!isFound(result)) {
			return;
		}
		// A successful search with no places gets the same toast as a failed one.
		if (result.getAllPoi().isEmpty()) {
			ToastUtil.showToast(mActivity, "抱歉，未找到结果");
			return;
		}
		// Only the first POI is used; its name becomes the title.
		PoiInfo poiInfo = result.getAllPoi().get(0);
		mTitle = poiInfo.name;
		setTitleBarTitle(mTitle);
		mEndLatLng = poiInfo.location;
		showEnd();
		// showEnd clears the old route, then the new destination is searched with the current
		// route type.
		searchRoute();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (!isFound(result)) {
			return;
		}
		// The start and end icons are replaced; the end uses the same icon_en as the destination
		// marker.
		WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap) {
			@Override
			public BitmapDescriptor getStartMarker() {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}

			@Override
			public BitmapDescriptor getTerminalMarker() {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
		};
		// Clearing before drawing leaves one route on the map, with the overlay's own end marker
		// standing in for the destination marker.
		mBaiduMap.clear();
		mBaiduMap.setOnMarkerClickListener(overlay);
		// Only the first route line of the result is drawn.
		overlay.setData(result.getRouteLines().get(0));
		overlay.addToMap();
		// Zooms and moves the map so the whole route fits.
		overlay.zoomToSpan();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (!isFound(result)) {
			return;
		}
		// Driving routes are drawn the same way as walking ones: first line only, map cleared,
		// view fitted to the route.
		DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap) {
			@Override
			public BitmapDescriptor getStartMarker() {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}

			@Override
			public BitmapDescriptor getTerminalMarker() {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
		};
		mBaiduMap.clear();
		mBaiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(result.getRouteLines().get(0));
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	/**
	 * 公交方案交给公交列表选择，选中的方案在onActivityResult中画出
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (!isFound(result)) {
			return;
		}
		// The full list is kept so the index returned by BusListActivity maps back to a plan.
		mTransitLines = result.getRouteLines();
		ArrayList<BusBean> busBeans = new ArrayList<BusBean>();
		for (TransitRouteLine line : mTransitLines) {
			StringBuilder content = new StringBuilder();
			// Each step's instructions are joined with newlines; trim drops the trailing newline.
			for (TransitRouteLine.TransitStep step : line.getAllStep()) {
				content.append(step.getInstructions()).append("\n");
			}
			BusBean busBean = new BusBean();
			busBean.setVehicleInfo(line.getTitle());
			busBean.setDistance(line.getDistance());
			busBean.setDuration(line.getDuration());
			busBean.setContent(content.toString().trim());
			busBeans.add(busBean);
		}
		mActivity.startActivityForResult(new Intent(mActivity, BusListActivity.class).putExtra("bus_list", busBeans),
				REQUEST_BUS);
	}

	/** 页面未关闭且检索成功；失败时提示 */
	private boolean isFound(SearchResult result) {
		// After onDestroy results are dropped without a toast.
		if (mIsStop) {
			return false;
		}
		// A null result or any error code shows the toast and stops the caller.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(mActivity, "抱歉，未找到结果");
			return false;
		}
		return true;
	}

	/**
	 * Draws the plan picked in BusListActivity, in the same way the walking and driving routes are
	 * drawn.
	 */
	private void showTransitLine(TransitRouteLine line) {
		TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap) {
			@Override
			public BitmapDescriptor getStartMarker() {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			}

			@Override
			public BitmapDescriptor getTerminalMarker() {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			}
		};
		mBaiduMap.clear();
		mBaiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(line);
		overlay.addToMap();
		overlay.zoomToSpan();
	}

}
