/*
 * Lists places near the device that match a keyword, found through the Baidu nearby POI search,
 * and opens a map for the one tapped. The framework's -10000 response runs initView, which creates
 * mPoiSearch, registers this class for its results and puts up failure state 8888; onResume and a
 * retry of 8888 both go to playGps. When GpsManager reports GPS opened, startToLocation gets a
 * fix, stores the city and searches around it, and onGetPoiResult fills the list and clears the
 * failure state. startToLocation needs mPoiSearch from initView, and mIsStop, set in onDestroy,
 * turns late callbacks into no-ops.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.TrafficMapActivity;
import com.e3s3.smarttourismfz.android.view.adapter.PoiListAdapter;
import com.e3s3.smarttourismfz.app.AppConfig;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.GpsManager;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.CustomBaiduLocation;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * ## 带关键字的poi列表
 * 
 */
public class PoiListView extends BaseMainView implements OnRetryListener,
		AdapterView.OnItemClickListener, OnGetPoiSearchResultListener {
	@ViewInject(id = R.id.activity_bus_list_listview)
	private ListView mListView;
	private PoiListAdapter mAdapter;
	/**
	 * Created in initView and released in onDestroy; both nearby and detail results come back to
	 * this class through the listener set on it.
	 */
	private PoiSearch mPoiSearch = null;
	/**
	 * Set to true only in onDestroy; the location and search callbacks check it so results that
	 * arrive after teardown don't show toasts or finish the activity.
	 */
	private boolean mIsStop = false;
	/**
	 * Keyword for every nearby search, fixed when the view is constructed.
	 */
	private String mPoiContent;

	public PoiListView(AbsActivity activity, String poiContent,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		mPoiContent = poiContent;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_bus_list;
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
		mIsStop = false;
		setTitleBarTitle("交通地图");
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		setOnRetryListener(this);
		// The failure state stays up until onGetPoiResult calls discallFailureAction; retrying it
		// comes back as actionId 8888 in onRetry, which restarts the GPS check.
		callFailureAction(8888, "0000");
	}

	private void startToLocation() {
		BaiduLocationHelp.getLocation2Map(mActivity,
				new CustomBaiduLocation.OnGetLoactionResultListener() {

					@Override
					public void onSucessResult(BDLocation location) {
						if (!mIsStop)
							if (location != null) {
								// City name and code from the fix are persisted before the search,
								// even if the search later finds nothing.
								AppConfig.commitString("city_name",
										location.getCity());

								AppConfig.commitString("city_code",
										location.getCityCode());

								// Searches within 5000 m of the fix and asks for the first page
								// (index 0) of at most 15 places; the answer arrives in
								// onGetPoiResult.
								mPoiSearch
										.searchNearby(new PoiNearbySearchOption()
												.location(
														new LatLng(location
																.getLatitude(),
																location.getLongitude()))
												.radius(5000)
												.keyword(mPoiContent)
												.pageNum(0).pageCapacity(15));

							}
					}

					@Override
					public void onFailureResult(String msg) {
						ToastUtil.showToast(mActivity, msg);
					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PoiInfo poiInfo = mAdapter.getItem(position);
		// Hands the tapped place's latitude, longitude and name to TrafficMapActivity.
		mActivity.startActivity(new Intent(mActivity, TrafficMapActivity.class)
				.putExtra("traffic_type", 5)
				.putExtra("location_latitude", poiInfo.location.latitude)
				.putExtra("location_longitude", poiInfo.location.longitude)
				.putExtra("title", poiInfo.name));
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (!mIsStop)
			if (result.error != SearchResult.ERRORNO.NO_ERROR) {
				ToastUtil.showToast(mActivity, "抱歉，未找到结果");
				// A failed detail lookup closes the whole screen, not just the toast.
				mActivity.finish();
			} else {
				ToastUtil.showToast(mActivity,
						result.getName() + ": " + result.getAddress());
			}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (!mIsStop) {
			// A null result or RESULT_NOT_FOUND closes the screen; any other error code falls
			// through both checks and leaves the list and the failure state unchanged.
			if (result == null
					|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				ToastUtil.showToast(mActivity, "抱歉，未找到结果");
				mActivity.finish();
				return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Each successful search replaces the adapter, so results from a later resume
				// overwrite the earlier list instead of adding to it.
				mAdapter = new PoiListAdapter(result.getAllPoi(), mActivity);
				mListView.setAdapter(mAdapter);
				mListView.setOnItemClickListener(this);
				/**
				 * 处理错误信息
				 */
				discallFailureAction();
			}
		}
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		/**
		 * GPS无法连接的时候
		 */
		case 8888:
			playGps();
			break;
		}
	}

	// GPS定位操作
	private void playGps() {
		// Declining to open GPS finishes the activity; opening it starts the location request.
		new GpsManager(mActivity).doGps(new GpsManager.GpsItemClick() {

			@Override
			public void onNoOpenGpsClick() {
				mActivity.finish();
			}

			@Override
			public void onOpenGpsClick() {
				startToLocation();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen repeats the GPS check, the location
		// fix and the search.
		playGps();
	}

	public void onDestroy() {
		// The flag is set before the search object is destroyed so any callback still in flight
		// returns early.
		mIsStop = true;
		if (mPoiSearch != null)
			mPoiSearch.destroy();
	}
}
