/*
 * Runs the "my nearby" screen: five tabs of paged, pull-to-load lists, with type ids 4, 1, 2, 6
 * and 7 for the tab titles in order, plus a Baidu map that the title-bar button shows in place of
 * the lists. Startup goes response(-10000) → initView, which builds the views and listeners,
 * starts the first load and then sets up the map. Each load runs requestData → getMyNearList on a
 * worker thread, and mHandler passes the result to that tab's setXxxPrlv, which fills the adapter
 * and switches between the list and its TipView. The per-tab page counters and refresh flags, and
 * the cached mBDLocation, are shared by the pull listeners, the response handlers, retry and map
 * drawing.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.PeripheryListBean;
import com.e3s3.smarttourismfz.android.model.request.GetPeripheryList;
import com.e3s3.smarttourismfz.android.view.adapter.MyNearListAdapter;
import com.e3s3.smarttourismfz.app.AppConfig;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.GpsManager;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.TipView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.CustomBaiduLocation;
import com.loopj.android.http.AsyncHttpClient;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.codehaus.jackson.type.TypeReference;

/**
 * The screen view. It listens for taps on the Baidu map and for retry taps from the five TipViews,
 * whose retry action ids are the tab type ids.
 */
public class MyNearNewView extends BaseMainView implements BaiduMap.OnMapClickListener,
		OnRetryListener {
	@ViewInject(id = R.id.activity_my_near_new_mapView)
	private MapView mMapView;
	@ViewInject(id = R.id.activity_my_near_new_indicator)
	private TabPageIndicator mTabPageIndicator;
	@ViewInject(id = R.id.activity_my_near_new_viewpager)
	private ViewPager mViewPager;
	private RelativeLayout mRlytScenic;
	private RelativeLayout mRlytFood;
	private RelativeLayout mRlytHotel;
	private RelativeLayout mRlytShopping;
	private RelativeLayout mRlytEntertainment;
	private PullToRefreshListView mPrlvScenic, mPrlvFood, mPrlvHotel,
			mPrlvShopping, mPrlvEntertainment;
	private ListView mLvScenic, mLvFood, mLvHotel, mLvShopping,
			mLvEntertainment;
	private TipView mTipVScenic, mTipVFood, mTipVHotel, mTipVShopping,
			mTipVEntertainment;
	private List<View> mViewList;
	/**
	 * Titles in pager order. Index 0..4 matches the order in which initList adds pages and the
	 * order of the mMapPos switch cases.
	 */
	private String[] mTitles = new String[] { "景点", "美食", "酒店", "购物", "娱乐" };
	private BaiduMap mBaiduMap;
	private Button mBtnMap;
	private BDLocation mBDLocation;
	private MyNearListAdapter mScenicAdapter, mFoodAdapter, mHotelAdapter,
			mShoppingAdapter, mEntertainmentAdapter;
	/**
	 * One-based page counters, one per tab. Load-more raises a counter before the request, a
	 * failed or empty result lowers it again, and resetRetryPage puts it back to 1.
	 */
	private int mScenicPage = 1, mFoodPage = 1, mHotelPage = 1,
			mShoppingPage = 1, mEntertainmentPage = 1;
	/**
	 * Index of the tab on which the map was last opened. onPageSelected shows the map again only
	 * when this tab is selected, and -1 matches no tab until the map is opened once.
	 */
	private int mMapPos = -1;// -1 未知
	/**
	 * Tab index last reported by onPageSelected. It starts at 0, the first page.
	 */
	private int mCurPage = 0;
	/**
	 * Passed as the duration argument of animateMapStatus when the map centres on the user.
	 */
	private final int mZoon = 1500;
	/**
	 * true makes the next result for that tab replace the adapter's data, and false appends it
	 * after a pull-to-load.
	 */
	private boolean mIsScenicRefresh = true, mIsFoodRefresh = true,
			mIsHotelRefresh = true, mIsShoppingRefresh = true,
			mIsEntertainmentRefresh = true;// false下拉加载
	private boolean mIsStop = false;
	private String mSkeyWord = "";
	/**
	 * Coordinates given by the caller. getMyNearList uses them in place of the device location
	 * when mIsFromPeri is set.
	 */
	private String mPeriLongitude = "";
	private String mPeriLatitude = "";
	private int mTypeId;
	/**
	 * Set by getIntentData when the caller passes a typeId other than -1. It makes requests use
	 * the given coordinates, so the lists can load without a device fix.
	 */
	private boolean mIsFromPeri = false;
	/**
	 * Set when getNetData started loading from a cached location. The location callbacks then skip
	 * their automatic load, so the five tabs are not requested twice.
	 */
	private boolean hasLocationBefore = false;

	/**
	 * Only stores the arguments. The views do not exist yet and are built later in initView.
	 */
	public MyNearNewView(AbsActivity activity, Class<?> indexActivityClass, String keyword,
			int typeId, String longitude, String latitude) {
		super(activity, indexActivityClass);
		mSkeyWord = Tools.getContent(keyword);
		mTypeId = typeId;
		mPeriLongitude = longitude;
		mPeriLatitude = latitude;
	}

	/**
	 * A tap anywhere on the map closes any open info window.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		mBaiduMap.hideInfoWindow();
	}

	/**
	 * Returning false leaves POI taps to the map's default handling.
	 */
	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_my_near_new;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	/**
	 * Only action id -10000 builds the screen, and every other id is ignored.
	 */
	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/**
	 * The order matters: initList creates the lists and TipViews that initBtn's neighbours
	 * setListener and getNetData touch, and initBtn must set mBtnMap before setListener attaches
	 * its click handler.
	 */
	private void initView() {
		setTitleBarTitle("我的附近");
		getIntentData();
		initList();
		initBtn();
		setListener();
		// 回调加载数据
		getNetData();
		initMap();
	}

	/**
	 * Picks the source of the first load: the caller's coordinates, a cached fix, or a fresh fix
	 * when one arrives.
	 */
	private void getNetData() {
		// Offline: all five tabs show a TipView with "04" and nothing is requested, so the user
		// must use retry.
		if (!NetworkUtil.isNetworkConnected(mActivity)) {
			callFailureAc(4, "04");
			callFailureAc(1, "04");
			callFailureAc(2, "04");
			callFailureAc(6, "04");
			callFailureAc(7, "04");
		} else {
			// Online: each tab still shows its TipView, now with "0000". A list becomes visible
			// only when a non-empty page arrives and discallFailureAc runs.
			callFailureAc(4, "0000");
			callFailureAc(1, "0000");
			callFailureAc(2, "0000");
			callFailureAc(6, "0000");
			callFailureAc(7, "0000");
			// The caller's coordinates are enough to load at once. The location refresh here only
			// updates mBDLocation for the map and the pull guards.
			if (mIsFromPeri) {// 使用传入的坐标加载数据
				LocationManager.regetMyBDLocation(new Handler() {
					public void handleMessage(android.os.Message msg) {
						mBDLocation = LocationManager.getMyBDLocation(5);
					};
				}, mActivity);
				initMyNearDatas();
			} else {
				// Example: with a fix already cached, all five tabs load from it now and
				// hasLocationBefore is set. The callback below then only updates mBDLocation.
				if (mBDLocation != null) {// 缓存上一次的定位
					initMyNearDatas();
					hasLocationBefore = true;
				}
				// With no cached fix, the first callback loads all tabs once a fix exists. If it
				// still has none, every tab shows "07".
				LocationManager.regetMyBDLocation(new Handler() {
					public void handleMessage(android.os.Message msg) {
						mBDLocation = LocationManager.getMyBDLocation(5);
						if (!hasLocationBefore) {// 如果之前有定位缓存就不再重复加载数据，一切由手动重试
							if (mBDLocation != null) {
								initMyNearDatas();
							} else {
								callFailureAc(4, "07");
								callFailureAc(1, "07");
								callFailureAc(7, "07");
								callFailureAc(6, "07");
								callFailureAc(2, "07");
							}
						}
					};
				}, mActivity);
			}
		}
	}

	/**
	 * Wires tab changes, the map/list button, the five pull-to-load lists and the five retry
	 * views.
	 */
	private void setListener() {
		mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
				// Returning to the tab the map was opened from shows the map again. Any other tab
				// shows the lists and resets the button to its "open map" state.
				if (pos == mMapPos) {
					mMapView.setVisibility(View.VISIBLE);
					mViewPager.setVisibility(View.GONE);
					mBtnMap.setBackgroundResource(R.drawable.icon_map_menu);
					mBtnMap.setTag("2");
				} else {
					mMapView.setVisibility(View.GONE);
					mViewPager.setVisibility(View.VISIBLE);
					mBtnMap.setBackgroundResource(R.drawable.icon_map1);
					mBtnMap.setTag("1");
				}
				mCurPage = pos;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// 地图
		mBtnMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tag "1" means the lists are showing and a tap opens the map. Tag "2" means the
				// map is showing and a tap goes back to the lists.
				if (mBtnMap.getTag().equals("1")) {
					// drawPoints reads mBDLocation, so the map opens only when a fix exists.
					if (mBDLocation != null) {
						mMapPos = mCurPage;
						LatLng myLatLng = new LatLng(
								mBDLocation.getLatitude(),
								mBDLocation.getLongitude());
						// Centres on the device position and ties the map to the current tab
						// through mMapPos.
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(myLatLng);
						mBaiduMap.animateMapStatus(u, mZoon);
						mMapView.setVisibility(View.VISIBLE);
						mViewPager.setVisibility(View.GONE);
						mBtnMap.setBackgroundResource(R.drawable.icon_map_menu);
						mBtnMap.setTag("2");
						// 画点
						switch (mMapPos) {
						// Draws only the items already loaded into that tab's adapter. An index
						// outside 0..4 leaves the map as it is.
						case 0:
							drawPoints(mScenicAdapter.getList(),
									R.drawable.icon_map_scenic);
							break;
						case 1:
							drawPoints(mFoodAdapter.getList(),
									R.drawable.icon_map_food);
							break;
						case 2:
							drawPoints(mHotelAdapter.getList(),
									R.drawable.icon_map_hotel);
							break;
						case 3:
							drawPoints(mShoppingAdapter.getList(),
									R.drawable.icon_map_shopping);
							break;
						case 4:
							drawPoints(mEntertainmentAdapter.getList(),
									R.drawable.icon_map_entertainment);
							break;

						default:
							break;
						}
					} else {
						// The map stays hidden and the tag stays "1". The new fix is only logged
						// and stored, so the user must tap again to open the map.
						ToastUtil.showToast(mActivity, "无法获取当前经纬度坐标");
						// 再次尝试定位刷新
						LocationManager.regetMyBDLocation(new Handler() {
							public void handleMessage(android.os.Message msg) {
								mBDLocation = LocationManager
										.getMyBDLocation(5);
								if (mBDLocation != null) {
									Log.d("NearbyDebug",
											mBDLocation.getLongitude() + ","
													+ mBDLocation.getLatitude());
								} else {
									Log.d("NearbyDebug", "null");
								}
							};
						}, mActivity);
					}
				} else if (mBtnMap.getTag().equals("2")) {
					// 列表
					mMapView.setVisibility(View.GONE);
					// Back to the lists. mMapPos is kept, so selecting that tab again reopens the
					// map.
					mViewPager.setVisibility(View.VISIBLE);
					mBtnMap.setBackgroundResource(R.drawable.icon_map1);
					mBtnMap.setTag("1");
				}
			}
		});
		// The five pull listeners differ only in their tab's counter, flag, view and type id.
		mPrlvScenic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView,
					boolean noMoreData) {
				// Loads more only when the list has not reported that it has no more data, and
				// when coordinates exist: a fix, or the caller's coordinates. getMyNearList needs
				// one of these.
				if (!noMoreData && (mBDLocation != null || mIsFromPeri)) {
					mIsScenicRefresh = false;
					// Example: page 1 becomes 2 before the request, so getMyNearList asks for page
					// 2. If the result is empty, setScenicPrlv puts the counter back to 1.
					mScenicPage += 1;
					mPrlvScenic.setmCurPage(mScenicPage);
					requestData(4);
				}
			}
		});
		mPrlvFood.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView,
					boolean noMoreData) {
				if (!noMoreData && (mBDLocation != null || mIsFromPeri)) {
					mIsFoodRefresh = false;
					mFoodPage += 1;
					mPrlvFood.setmCurPage(mFoodPage);
					requestData(1);
				}
			}
		});
		mPrlvHotel.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView,
					boolean noMoreData) {
				if (!noMoreData && (mBDLocation != null || mIsFromPeri)) {
					mIsHotelRefresh = false;
					mHotelPage += 1;
					mPrlvHotel.setmCurPage(mHotelPage);
					requestData(2);
				}
			}
		});
		mPrlvShopping.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView,
					boolean noMoreData) {
				if (!noMoreData && (mBDLocation != null || mIsFromPeri)) {
					mIsShoppingRefresh = false;
					mShoppingPage += 1;
					mPrlvShopping.setmCurPage(mShoppingPage);
					requestData(6);
				}
			}
		});
		mPrlvEntertainment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView,
					boolean noMoreData) {
				if (!noMoreData && (mBDLocation != null || mIsFromPeri)) {
					mIsEntertainmentRefresh = false;
					mEntertainmentPage += 1;
					mPrlvEntertainment.setmCurPage(mEntertainmentPage);
					requestData(7);
				}
			}
		});
		// Each TipView calls onRetry with the action id set in initList, which is that tab's type
		// id.
		mTipVScenic.setOnRetryListener(this);
		mTipVFood.setOnRetryListener(this);
		mTipVHotel.setOnRetryListener(this);
		mTipVShopping.setOnRetryListener(this);
		mTipVEntertainment.setOnRetryListener(this);
	}

	/**
	 * Replaces every overlay with the device marker plus one marker per item that has coordinates.
	 * mBDLocation must not be null here, and the only caller checks this first.
	 */
	private void drawPoints(List<PeripheryListBean> list, int drawable) {
		mBaiduMap.clear();// 清除地图上的点
		// 画自己得位置坐标
		LatLng point = new LatLng(mBDLocation.getLatitude(),
				mBDLocation.getLongitude());
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_map_me);
		OverlayOptions option = new MarkerOptions().position(point).icon(
				bitmap);
		mBaiduMap.addOverlay(option);

		// An empty or null list still leaves the device marker on the map.
		if (list == null || list.size() == 0) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			PeripheryListBean element = list.get(i);
			// Items with a null coordinate get no marker.
			if (element.getLongitude() == null || element.getLatitude() == null) {
				continue;
			}
			double lon = Double.parseDouble(element.getLongitude());
			double lat = Double.parseDouble(element.getLatitude());

			LatLng point1 = new LatLng(lat, lon);
			bitmap = BitmapDescriptorFactory.fromResource(drawable);

			// The bean travels in the marker's extra info, so the click handler can find which
			// item was tapped.
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("PeripheryListBean", element);

			option = new MarkerOptions().position(point1).icon(bitmap)
					.extraInfo(mBundle);
			mBaiduMap.addOverlay(option);

			// Each pass sets the listener again and replaces the previous one. The listener reads
			// the bean from the tapped marker, so one instance serves all markers.
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

				@Override
				public boolean onMarkerClick(Marker m) {
					Bundle mBundle = m.getExtraInfo();
					if (mBundle != null) {
						Object obj = mBundle.getSerializable("PeripheryListBean");
						if (obj != null) {
							PeripheryListBean element = (PeripheryListBean) obj;
							// 跳到详情页面
							Message msg = mHandler.obtainMessage();
							msg.what = 101;
							Bundle bundle = new Bundle();
							bundle.putSerializable("PeripheryListBean", element);
							msg.setData(bundle);
							mHandler.sendMessage(msg);
						}
					}
					return false;
				}
			});
		}
	}

	private void initMap() {
		// mIsStop is cleared here and set in onDestroy, and it stops location results from
		// touching the map after destruction.
		mIsStop = false;
		// The map must come from mMapView before the location and click settings below are applied
		// to it.
		mBaiduMap = mMapView.getMap();
		mMapView.removeViewAt(1);
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setOnMapClickListener(this);

		// 判断GPS是否打开
		GpsManager manager = new GpsManager(mActivity);
		// The GPS choice decides the screen: turning GPS on starts map location, and declining
		// closes the activity.
		manager.doGps(new GpsManager.GpsItemClick() {

			@Override
			public void onOpenGpsClick() {
				startToLocation();
			}

			@Override
			public void onNoOpenGpsClick() {
				mActivity.finish();
			}
		});
	}

	/**
	 * Takes the cached fix, which may be null, and chooses between caller coordinates and device
	 * location.
	 */
	private void getIntentData() {
		mBDLocation = LocationManager.getMyBDLocation(5);
		// Example: typeId -1 gives mIsFromPeri false, and any other value, such as 4, gives true.
		mIsFromPeri = mTypeId == -1 ? false : true;
	}

	/**
	 * The title-bar right button starts in the "open map" state, with tag "1" and the map icon.
	 */
	private void initBtn() {
		mBtnMap = getTitleBarRight();
		mBtnMap.setBackgroundResource(R.drawable.icon_map1);
		mBtnMap.setText("");
		mBtnMap.setVisibility(View.VISIBLE);
		mBtnMap.setTag("1");
	}

	/**
	 * Feeds location results to the map's blue dot. This also refreshes mBDLocation and saves the
	 * city name and code in AppConfig.
	 */
	private void startToLocation() {
		BaiduLocationHelp.getLocation2Map(
				mActivity,
				new CustomBaiduLocation.OnGetLoactionResultListener() {

					@Override
					public void onSucessResult(BDLocation mLocationData) {
						// After onDestroy sets mIsStop, late results leave the map and the stored
						// fix alone.
						if (!mIsStop && mLocationData != null && mMapView != null) {
							mBDLocation = mLocationData;
							// The accuracy circle uses the fix's radius, and the direction is
							// fixed at 100.0f.
							MyLocationData locData = new MyLocationData.Builder()
									.accuracy(mLocationData.getRadius())
									.direction(100.0f)
									.latitude(mLocationData.getLatitude())
									.longitude(mLocationData.getLongitude())
									.build();
							AppConfig.commitString("city_name",
									mLocationData.getCity());
							AppConfig.commitString("city_code",
									mLocationData.getCityCode());
							mBaiduMap.setMyLocationData(locData);

						}
					}

					@Override
					public void onFailureResult(String error) {

					}
				});
	}

	/**
	 * 加载列表
	 */
	@SuppressWarnings("deprecation")
	private void initList() {
		// Every tab gets its own inflated copy of the same layout. Each copy has its own list and
		// TipView under the same ids, so each lookup must search its own copy.
		mRlytScenic = (RelativeLayout) View.inflate(mActivity,
				R.layout.layout_mynear, null);
		mRlytFood = (RelativeLayout) View.inflate(mActivity,
				R.layout.layout_mynear, null);
		mRlytHotel = (RelativeLayout) View.inflate(mActivity,
				R.layout.layout_mynear, null);
		mRlytShopping = (RelativeLayout) View.inflate(mActivity,
				R.layout.layout_mynear, null);
		mRlytEntertainment = (RelativeLayout) View.inflate(mActivity,
				R.layout.layout_mynear, null);
		mPrlvScenic = (PullToRefreshListView) mRlytScenic
				.findViewById(R.id.prlv_general);
		mPrlvFood = (PullToRefreshListView) mRlytFood
				.findViewById(R.id.prlv_general);
		mPrlvHotel = (PullToRefreshListView) mRlytHotel
				.findViewById(R.id.prlv_general);
		mPrlvShopping = (PullToRefreshListView) mRlytShopping
				.findViewById(R.id.prlv_general);
		mPrlvEntertainment = (PullToRefreshListView) mRlytEntertainment
				.findViewById(R.id.prlv_general);

		// The retry action id is the tab's type id. onRetry receives it and passes it to
		// resetRetryPage and requestData.
		mTipVScenic = (TipView) mRlytScenic.findViewById(R.id.tipview);
		mTipVScenic.setOnRetryAction(4);
		mTipVFood = (TipView) mRlytFood.findViewById(R.id.tipview);
		mTipVFood.setOnRetryAction(1);
		mTipVHotel = (TipView) mRlytHotel.findViewById(R.id.tipview);
		mTipVHotel.setOnRetryAction(2);
		mTipVShopping = (TipView) mRlytShopping.findViewById(R.id.tipview);
		mTipVShopping.setOnRetryAction(6);
		mTipVEntertainment = (TipView) mRlytEntertainment
				.findViewById(R.id.tipview);
		mTipVEntertainment.setOnRetryAction(7);

		mLvScenic = mPrlvScenic.getRefreshableView();
		mLvFood = mPrlvFood.getRefreshableView();
		mLvHotel = mPrlvHotel.getRefreshableView();
		mLvShopping = mPrlvShopping.getRefreshableView();
		mLvEntertainment = mPrlvEntertainment.getRefreshableView();
		mViewList = new ArrayList<View>();
		// Pull from the end only, which is load-more. The page size of 16 matches the size that
		// getMyNearList requests.
		mPrlvScenic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPrlvScenic.setmCurPage(mScenicPage);
		mPrlvScenic.setmPageSize(16);

		mPrlvFood.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPrlvFood.setmCurPage(mFoodPage);
		mPrlvFood.setmPageSize(16);

		mPrlvHotel.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPrlvHotel.setmCurPage(mHotelPage);
		mPrlvHotel.setmPageSize(16);

		mPrlvShopping.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPrlvShopping.setmCurPage(mShoppingPage);
		mPrlvShopping.setmPageSize(16);

		mPrlvEntertainment.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPrlvEntertainment.setmCurPage(mEntertainmentPage);
		mPrlvEntertainment.setmPageSize(16);

		// All adapters share mHandler, so item-level messages such as 100 reach the handler below.
		mScenicAdapter = new MyNearListAdapter(mActivity,
				new ArrayList<PeripheryListBean>(), mHandler);
		mLvScenic.setDivider(getResources().getDrawable(R.color.transparent));
		mLvScenic.setDividerHeight((int) getResources().getDimension(
				R.dimen.my_near_item_margin));
		mLvScenic.setAdapter(mScenicAdapter);

		mFoodAdapter = new MyNearListAdapter(mActivity,
				new ArrayList<PeripheryListBean>(), mHandler);
		mLvFood.setDivider(getResources().getDrawable(R.color.transparent));
		mLvFood.setDividerHeight((int) getResources().getDimension(
				R.dimen.my_near_item_margin));
		mLvFood.setAdapter(mFoodAdapter);

		mHotelAdapter = new MyNearListAdapter(mActivity,
				new ArrayList<PeripheryListBean>(), mHandler);
		mLvHotel.setDivider(getResources().getDrawable(R.color.transparent));
		mLvHotel.setDividerHeight((int) getResources().getDimension(
				R.dimen.my_near_item_margin));
		mLvHotel.setAdapter(mHotelAdapter);

		mShoppingAdapter = new MyNearListAdapter(mActivity,
				new ArrayList<PeripheryListBean>(), mHandler);
		mLvShopping.setDivider(getResources().getDrawable(R.color.transparent));
		mLvShopping.setDividerHeight((int) getResources().getDimension(
				R.dimen.my_near_item_margin));
		mLvShopping.setAdapter(mShoppingAdapter);

		mEntertainmentAdapter = new MyNearListAdapter(mActivity,
				new ArrayList<PeripheryListBean>(), mHandler);
		mLvEntertainment.setDivider(getResources().getDrawable(
				R.color.transparent));
		mLvEntertainment.setDividerHeight((int) getResources().getDimension(
				R.dimen.my_near_item_margin));
		mLvEntertainment.setAdapter(mEntertainmentAdapter);

		// The insertion order fixes each tab's pager index and must stay in line with mTitles and
		// the mMapPos switch.
		mViewList.add(mRlytScenic);
		mViewList.add(mRlytFood);
		mViewList.add(mRlytHotel);
		mViewList.add(mRlytShopping);
		mViewList.add(mRlytEntertainment);
		// The adapter goes on only after mViewList is filled, because getCount reads its size.
		mViewPager.setAdapter(mPagerAdapter);
		mTabPageIndicator.setViewPager(mViewPager);
	}

	/**
	 * Serves the five prebuilt views: a page is added to the container when created and removed
	 * when destroyed. Each view is its own key object.
	 */
	private PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViewList.get(position));
			return mViewList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the five titles.
			return mTitles[position % mTitles.length];
		}
	};

	/**
	 * Forwards activity lifecycle calls to the Baidu MapView.
	 */
	@Override
	public void onPause() {
		mMapView.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
	}

	/**
	 * Runs on the thread that created it. List results come in with what equal to the type id and
	 * a ResponseBean that may be null under "ResponseBean".
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 4:
				setScenicPrlv((ResponseBean<?>) msg.getData().get(
						"ResponseBean"));
				break;
			case 1:
				setFoodPrlv((ResponseBean<?>) msg.getData().get("ResponseBean"));
				break;
			case 2:
				setHotelPrlv((ResponseBean<?>) msg.getData()
						.get("ResponseBean"));
				break;
			case 6:
				setShoppingPrlv((ResponseBean<?>) msg.getData().get(
						"ResponseBean"));
				break;
			case 7:
				setEntertainmentPrlv((ResponseBean<?>) msg.getData().get(
						"ResponseBean"));
				break;
			// 102 only asks the map to lay itself out again.
			case 102:
				mMapView.requestLayout();
				break;
			// 100 carries a bean under "object". A toast appears only when either coordinate is
			// missing.
			case 100:// 地图节点的坐标为空
				PeripheryListBean elementA = (PeripheryListBean) msg
						.getData().get("object");
				if (elementA.getLongitude() == null
						|| elementA.getLatitude() == null) {
					ToastUtil.showToast(mActivity, "该地点的位置信息不全无法打开地图");
				}
				break;
			// 101 comes from a map marker tap and opens the detail screen chosen by the bean's own
			// type.
			case 101:// 跳转到详情页面
				PeripheryListBean element = (PeripheryListBean) msg.getData().get("PeripheryListBean");
				// The type string is parsed as an int and matched against the tab type ids, and
				// both 1 and 6 open the seller detail.
				int typeId = Integer.parseInt(element.getTyped());
				switch (typeId) {
				case 4:
					IntentHelp.toScenicAreaNearDetail(mActivity, true,
							element.getId(), element.getName());
					break;
				case 1:
					IntentHelp.toSellerDetail(mActivity, element.getId());
					break;
				case 2:
					IntentHelp.toHotelDetail(mActivity, true, element.getId(),
							element.getName());
					break;
				case 6:
					IntentHelp.toSellerDetail(mActivity, element.getId());
					break;
				case 7:
					IntentHelp.toEntertainmentDetail(mActivity, true,
							element.getId(), element.getName());
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Applies a Scenic result. The other four setters follow the same logic for their own tab.
	 */
	private void setScenicPrlv(ResponseBean<?> response) {
		if (response != null) {
			// The total is given to the list view before anything else, together with the page it
			// was told about.
			mPrlvScenic.setmTotalNum(response.getTotalNum());
			List<PeripheryListBean> list = (List<PeripheryListBean>) response
					.getResult();
			if (list != null && list.size() != 0) {
				discallFailureAc(4);
				// The first load or a retry replaces the data, and load-more appends after what is
				// already shown.
				if (mIsScenicRefresh) {
					mScenicAdapter.clearDatas();
				}
				mScenicAdapter.addDatas(list);
				mScenicAdapter.notifyDataSetChanged();
			} else {
				// Example: a load-more for page 3 comes back empty, so the counter goes back to 2
				// and the next pull asks for page 3 again.
				if (!mIsScenicRefresh) {
					mScenicPage--;
					mPrlvScenic.setmCurPage(mScenicPage);
				}
				callFailureAc(4, "07");
			}
		} else {// 解析失败
			// A null response, from a failed fetch or parse, shows "06" and undoes a load-more
			// page step the same way.
			callFailureAc(4, "06");
			if (!mIsScenicRefresh) {
				mScenicPage--;
				mPrlvScenic.setmCurPage(mScenicPage);
			}
		}
		// Ends the pull-to-load spinner after 300 ms, whatever the outcome.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mPrlvScenic.onRefreshComplete();
			}
		}, 300);
	}

	/**
	 * Same as setScenicPrlv for the food tab, type 1.
	 */
	private void setFoodPrlv(ResponseBean<?> response) {
		if (response != null) {
			mPrlvFood.setmTotalNum(response.getTotalNum());
			List<PeripheryListBean> list = (List<PeripheryListBean>) response
					.getResult();
			if (list != null && list.size() != 0) {
				discallFailureAc(1);
				if (mIsFoodRefresh) {
					mFoodAdapter.clearDatas();
				}
				mFoodAdapter.addDatas(list);
				mFoodAdapter.notifyDataSetChanged();
			} else {
				callFailureAc(1, "07");
				if (!mIsFoodRefresh) {
					mFoodPage--;
					mPrlvFood.setmCurPage(mFoodPage);
				}
			}
		} else {// 解析失败
			callFailureAc(1, "06");
			if (!mIsFoodRefresh) {
				mFoodPage--;
				mPrlvFood.setmCurPage(mFoodPage);
			}
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mPrlvFood.onRefreshComplete();
			}
		}, 300);

	}

	/**
	 * Same as setScenicPrlv for the hotel tab, type 2.
	 */
	private void setHotelPrlv(ResponseBean<?> response) {
		if (response != null) {
			mPrlvHotel.setmTotalNum(response.getTotalNum());
			List<PeripheryListBean> list = (List<PeripheryListBean>) response
					.getResult();
			if (list != null && list.size() != 0) {
				discallFailureAc(2);
				if (mIsHotelRefresh) {
					mHotelAdapter.clearDatas();
				}
				mHotelAdapter.addDatas(list);
				mHotelAdapter.notifyDataSetChanged();
			} else {
				callFailureAc(2, "07");
				if (!mIsHotelRefresh) {
					mHotelPage--;
					mPrlvHotel.setmCurPage(mHotelPage);
				}
			}
		} else {// 解析失败
			callFailureAc(2, "06");
			if (!mIsHotelRefresh) {
				mHotelPage--;
				mPrlvHotel.setmCurPage(mHotelPage);
			}
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mPrlvHotel.onRefreshComplete();
			}
		}, 300);

	}

	/**
	 * Same as setScenicPrlv for the shopping tab, type 6.
	 */
	private void setShoppingPrlv(ResponseBean<?> response) {
		if (response != null) {
			mPrlvShopping.setmTotalNum(response.getTotalNum());
			List<PeripheryListBean> list = (List<PeripheryListBean>) response
					.getResult();
			if (list != null && list.size() != 0) {
				discallFailureAc(6);
				if (mIsShoppingRefresh) {
					mShoppingAdapter.clearDatas();
				}
				mShoppingAdapter.addDatas(list);
				mShoppingAdapter.notifyDataSetChanged();
			} else {
				callFailureAc(6, "07");
				if (!mIsShoppingRefresh) {
					mShoppingPage--;
					mPrlvShopping.setmCurPage(mShoppingPage);
				}
			}
		} else {// 解析失败
			callFailureAc(6, "06");
			if (!mIsShoppingRefresh) {
				mShoppingPage--;
				mPrlvShopping.setmCurPage(mShoppingPage);
			}
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mPrlvShopping.onRefreshComplete();
			}
		}, 300);
	}

	/**
	 * Same as setScenicPrlv for the entertainment tab, type 7.
	 */
	private void setEntertainmentPrlv(ResponseBean<?> response) {
		if (response != null) {
			mPrlvEntertainment.setmTotalNum(response.getTotalNum());
			List<PeripheryListBean> list = (List<PeripheryListBean>) response
					.getResult();
			if (list != null && list.size() != 0) {
				discallFailureAc(7);
				if (mIsEntertainmentRefresh) {
					mEntertainmentAdapter.clearDatas();
				}
				mEntertainmentAdapter.addDatas(list);
				mEntertainmentAdapter.notifyDataSetChanged();
			} else {
				callFailureAc(7, "07");
				if (!mIsEntertainmentRefresh) {
					mEntertainmentPage--;
					mPrlvEntertainment.setmCurPage(mEntertainmentPage);
				}
			}
		} else {// 解析失败
			callFailureAc(7, "06");
			if (!mIsEntertainmentRefresh) {
				mEntertainmentPage--;
				mPrlvEntertainment.setmCurPage(mEntertainmentPage);
			}
		}
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mPrlvEntertainment.onRefreshComplete();
			}
		}, 300);
	}

	/**
	 * Hides a tab's list and shows its TipView with the given code. An unknown type id changes
	 * nothing.
	 */
	private void callFailureAc(int pos, String resultCode) {
		switch (pos) {
		case 4:
			mPrlvScenic.setVisibility(View.GONE);
			mTipVScenic.setVisibility(View.VISIBLE);
			mTipVScenic.setTip(resultCode);
			break;
		case 1:
			mPrlvFood.setVisibility(View.GONE);
			mTipVFood.setVisibility(View.VISIBLE);
			mTipVFood.setTip(resultCode);
			break;
		case 2:
			mPrlvHotel.setVisibility(View.GONE);
			mTipVHotel.setVisibility(View.VISIBLE);
			mTipVHotel.setTip(resultCode);
			break;
		case 6:
			mPrlvShopping.setVisibility(View.GONE);
			mTipVShopping.setVisibility(View.VISIBLE);
			mTipVShopping.setTip(resultCode);
			break;
		case 7:
			mPrlvEntertainment.setVisibility(View.GONE);
			mTipVEntertainment.setVisibility(View.VISIBLE);
			mTipVEntertainment.setTip(resultCode);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows a tab's list and hides its TipView. Unknown ids are ignored.
	 */
	private void discallFailureAc(int pos) {
		switch (pos) {
		case 4:
			mPrlvScenic.setVisibility(View.VISIBLE);
			mTipVScenic.setVisibility(View.GONE);
			break;
		case 1:
			mPrlvFood.setVisibility(View.VISIBLE);
			mTipVFood.setVisibility(View.GONE);
			break;
		case 2:
			mPrlvHotel.setVisibility(View.VISIBLE);
			mTipVHotel.setVisibility(View.GONE);
			break;
		case 6:
			mPrlvShopping.setVisibility(View.VISIBLE);
			mTipVShopping.setVisibility(View.GONE);
			break;
		case 7:
			mPrlvEntertainment.setVisibility(View.VISIBLE);
			mTipVEntertainment.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * Stops location callbacks from touching the map, then releases the MapView.
	 */
	public void onDestroy() {
		mIsStop = true;
		if (mMapView != null)
			mMapView.onDestroy();
	}

	/**
	 * Loads one tab's current page. All results come back through mHandler, so adapters and views
	 * are changed only on its thread.
	 */
	private void requestData(final int typeId) {
		// When offline, only this tab shows "04". The page counter a pull already raised is not
		// lowered here.
		if (!NetworkUtil.isNetworkConnected(mActivity)) {
			callFailureAc(typeId, "04");
		} else {
			// The network call runs off the handler's thread. Results from different tabs may
			// arrive in any order.
			new Thread() {
				public void run() {
					ResponseBean<?> response = getMyNearList(typeId);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ResponseBean", response);
					Message msg = mHandler.obtainMessage();
					msg.what = typeId;
					msg.setData(bundle);
					mHandler.sendMessage(msg);
				}

			}.start();
		}
	}

	/**
	 * Blocking GET for one tab's current page. It returns null on an empty body or on any
	 * exception, and the handlers show that as "06".
	 */
	@SuppressWarnings("unchecked")
	private ResponseBean<?> getMyNearList(int typeId) {
		HttpClientHelp help = new HttpClientHelp(mActivity);
		// The timeout is 60000, as passed to HttpClientHelp.
		help.setTimeOut(60000);
		GetPeripheryList request = new GetPeripheryList();
		request.setCityId(350100);
		request.setDistance(9000);
		request.setKeyWord(mSkeyWord);
		// Without caller coordinates mBDLocation is read directly. Every caller checks that a fix
		// exists or that mIsFromPeri is set.
		if (!mIsFromPeri) {
			request.setLatitude(mBDLocation.getLatitude() + "");
			request.setLongitude(mBDLocation.getLongitude() + "");
		} else {
			request.setLatitude(mPeriLatitude);
			request.setLongitude(mPeriLongitude);
		}
		// The page counter is read on this worker thread after the caller has already stepped it.
		// An unknown type id leaves the page index unset.
		switch (typeId) {
		case 4:
			request.setPageIndex(mScenicPage);
			break;
		case 1:
			request.setPageIndex(mFoodPage);
			break;
		case 2:
			request.setPageIndex(mHotelPage);
			break;
		case 6:
			request.setPageIndex(mShoppingPage);
			break;
		case 7:
			request.setPageIndex(mEntertainmentPage);
			break;

		default:
			break;
		}
		// 16 matches setmPageSize in initList, which lets the list views judge when there is no
		// more data.
		request.setPageSize(16);
		request.setTypeId(typeId);
		String url = AsyncHttpClient.getUrlWithQueryString(
				"http://www.tour-service.example/ajax/Tour.ashx", request.getRequestParams());

		ResponseBean<List<PeripheryListBean>> responseBean = null;
		try {
			String response = help.get(url);
			// An empty body leaves responseBean null.
			if (StringUtil.isEmpty(response)) {
			} else {
				responseBean = JsonUtil.mapper.readValue(response,
						new TypeReference<ResponseBean<List<PeripheryListBean>>>() {
						});
				return responseBean;
			}

		} catch (Exception e) {
			// Any exception is only printed, and null is returned.
			e.printStackTrace();
		}
		return responseBean;
	}

	/**
	 * Sets all five tabs to replace mode and requests each one. The page counters are left as they
	 * are.
	 */
	private void initMyNearDatas() {
		mIsScenicRefresh = true;
		mIsFoodRefresh = true;
		mIsHotelRefresh = true;
		mIsShoppingRefresh = true;
		mIsEntertainmentRefresh = true;
		requestData(4);
		requestData(1);
		requestData(2);
		requestData(6);
		requestData(7);
	}

	/**
	 * Called by a tab's TipView with its type id.
	 */
	@Override
	public void onRetry(final int typeId) {
		// With neither a fix nor caller coordinates, a request cannot be built, so this branch
		// tries to get a fix first.
		if (mBDLocation == null && !mIsFromPeri) {
			if (!NetworkUtil.isNetworkConnected(mActivity)) {
				callFailureAc(typeId, "04");
			} else {
				// 再次尝试定位刷新
				LocationManager.regetMyBDLocation(new Handler() {
					// This callback does nothing once hasLocationBefore is set. Otherwise a new
					// fix reloads all five tabs, and no fix shows "07" on all of them again.
					public void handleMessage(android.os.Message msg) {
						mBDLocation = LocationManager.getMyBDLocation(5);
						if (!hasLocationBefore) {// 如果之前有定位缓存就不再重复加载数据，一切由手动重试
							if (mBDLocation != null) {
								initMyNearDatas();
							} else {
								Log.d("NearbyDebug", "未获取到坐标");
								callFailureAc(4, "07");
								callFailureAc(1, "07");
								callFailureAc(7, "07");
								callFailureAc(6, "07");
								callFailureAc(2, "07");
							}
						}
					};
				}, mActivity);
			}
		} else {
			// Otherwise the location is refreshed in the background with no callback, and only the
			// retried tab is requested again from its first page in replace mode.
			LocationManager.regetMyBDLocation(null, mActivity);
			resetRetryPage(typeId);
			requestData(typeId);
		}

	}

	/**
	 * Puts one tab back to page 1 in replace mode, so its retry result replaces any partial list.
	 */
	private void resetRetryPage(int typeId) {
		switch (typeId) {
		case 4:
			mIsScenicRefresh = true;
			mScenicPage = 1;
			mPrlvScenic.setmCurPage(mScenicPage);
			break;
		case 1:
			mIsFoodRefresh = true;
			mFoodPage = 1;
			mPrlvFood.setmCurPage(mFoodPage);
			break;
		case 2:
			mIsHotelRefresh = true;
			mHotelPage = 1;
			mPrlvHotel.setmCurPage(mHotelPage);
			break;
		case 6:
			mIsShoppingRefresh = true;
			mShoppingPage = 1;
			mPrlvShopping.setmCurPage(mShoppingPage);
			break;
		case 7:
			mIsEntertainmentRefresh = true;
			mEntertainmentPage = 1;
			mPrlvEntertainment.setmCurPage(mEntertainmentPage);
			break;
		default:
			break;
		}
	}
}
