/*
 * Shows car parks fetched from the server under three RadioGroup tabs: all parks in server order,
 * parks sorted by distance from the device, and parks that still have spaces. The first response
 * callback builds the views and requests the list, and the list response then fills whichever tab
 * is selected. The nearby tab needs a position, so it asks the Baidu location helper first, sorts
 * a copy of the full list on a worker thread, and hands the result back through mHandler. The
 * nearby and free lists are caches derived from the full list, and refresh clears all three
 * together.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.TrafficMapActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.ParkBean;
import com.e3s3.smarttourismfz.android.model.request.GetParkList;
import com.e3s3.smarttourismfz.android.view.adapter.ParkListAdapter;
import com.e3s3.smarttourismfz.app.AppConfig;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.brivono.test.baidu.BaiduLocationHelp;
import com.brivono.test.baidu.CustomBaiduLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ParkListView extends BaseMainView implements AdapterView.OnItemClickListener, OnRetryListener,
		RadioGroup.OnCheckedChangeListener {

	@ViewInject(id = R.id.activity_park_list_listview)
	private ListView mListView;

	@ViewInject(id = R.id.activity_park_list_rg_top)
	private RadioGroup mRgTop;

	private ParkListAdapter mAdapter;

	/**
	 * Receives the sorted list from the sort thread as message 1. The update still goes through
	 * runOnUiThread, so the nearby list and the adapter are only touched on the main thread.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				final List<ParkBean> sortedList = (List<ParkBean>) msg.obj;
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mParkBeanListNearby.clear();
						mParkBeanListNearby.addAll(sortedList);
						closeLoadingDialog();
						mAdapter.upDate(mParkBeanListNearby);
					}
				});
				break;
			}
		};
	};

	/**
	 * Device position from the last successful location fix. It is null until then, and while it
	 * is null the nearby tab must locate before it can sort.
	 */
	private LatLng mMyLatLng;

	/**
	 * Set by onDestroy so that a location result arriving after the view is gone is ignored.
	 */
	private boolean mIsStop = false;

	/*
	 * 停车场列表
	 */
	private List<ParkBean> mParkBeanListAll = new ArrayList<ParkBean>();
	private List<ParkBean> mParkBeanListNearby = new ArrayList<ParkBean>();
	private List<ParkBean> mParkBeanListFree = new ArrayList<ParkBean>();

	public ParkListView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_park_list;
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 64:
			getParkList();
			break;

		default:
			break;
		}
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// First callback after the view is created; the views are wired before the first list
		// request so the adapter exists when action 64 answers.
		case -10000:
			initView();
			getParkList();
			break;
		case 64:
			// Replaces the full list object, so later tab switches and sorts read this response
			// rather than the list the adapter was built with.
			mParkBeanListAll = (List<ParkBean>) responseBean.getTable();
			switch (mRgTop.getCheckedRadioButtonId()) {
			case R.id.activity_park_list_rb_all:
				mAdapter.upDate(mParkBeanListAll);
				closeLoadingDialog();
				break;
			case R.id.activity_park_list_rb_nearby:
				// A cached nearby list is reused. Otherwise it is built from a known position or
				// after a location fix, and the loading dialog stays up until the sorted list
				// arrives.
				if (!mParkBeanListNearby.isEmpty()) {
					mAdapter.upDate(mParkBeanListNearby);
					closeLoadingDialog();
				} else {
					if (mMyLatLng == null) {
						startToLocation();
					} else {
						toShowData();
					}
				}
				break;
			case R.id.activity_park_list_rb_free:
				getFreePark();
				closeLoadingDialog();
				break;
			}
			discallFailureAction();
			break;
		}
	}

	/**
	 * 根据最近的距离进行排序列表的数据
	 */
	private void sortDate() {
		showLoadingDialog("正在查询");
		// Sorts a copy so the full list keeps server order for the all tab, and the worker thread
		// keeps the distance calculations off the main thread.
		final List<ParkBean> sortList = new ArrayList<ParkBean>(mParkBeanListAll);
		Runnable sortRunnable = new Runnable() {
			@Override
			public void run() {
				Comparator comp = new ParkComparator();
				Collections.sort(sortList, comp);
				mHandler.obtainMessage(1, sortList).sendToTarget();
			}
		};

		Thread sortThread = new Thread(sortRunnable);
		sortThread.start();
	}

	private void toShowData() {
		if (mMyLatLng != null && !mParkBeanListAll.isEmpty()) {
			sortDate();
		}
	}

	private void startToLocation() {
		BaiduLocationHelp.getLocation2Map(mActivity,
				new CustomBaiduLocation.OnGetLoactionResultListener() {

					@Override
					public void onSucessResult(BDLocation location) {
						// On success it stores the city name and code in AppConfig, keeps the
						// position and builds the nearby list.
						if (!mIsStop && location != null) {
							AppConfig.commitString(
									"city_name",
									location.getCity());
							AppConfig.commitString(
									"city_code",
									location.getCityCode());
							mMyLatLng = new LatLng(location.getLatitude(),
									location.getLongitude());
							toShowData();
						}
					}

					@Override
					public void onFailureResult(String msg) {
						closeLoadingDialog();
						ToastUtil.showToast(mActivity, msg);
					}
				});
	}

	private void initView() {
		setTitleBarTitle("停车场列表");
		showTitleRightImg(R.drawable.selector_title_btn_right_shuaxin,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Refresh empties all three lists so the nearby and free caches are
						// rebuilt from the new response.
						clearDate();
						showLoadingDialog("正在查询");
						getParkList();

					}
				});

		setOnRetryListener(this);
		// Registers action 64 with code "0000" through callFailureAction before the first load; a
		// successful response for 64 later calls discallFailureAction.
		callFailureAction(64, "0000");

		mAdapter = new ParkListAdapter(mParkBeanListAll, mActivity);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		mRgTop.setOnCheckedChangeListener(this);

	}

	private void clearDate() {
		mParkBeanListAll.clear();
		mParkBeanListNearby.clear();
		mParkBeanListFree.clear();
	}

	public void getParkList() {
		GetParkList request = new GetParkList();
		viewAction(64, request);
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 64:
			closeLoadingDialog();
			callFailureAction(actionId, error.getCode());
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ParkBean parkBean = mAdapter.getItem(position);
		mActivity.startActivity(new Intent(mActivity, TrafficMapActivity.class)
				.putExtra("traffic_type", 6).putExtra("location_latitude",
						parkBean.getParkBLat()).putExtra("location_longitude",
						parkBean.getParkBLng()).putExtra("title",
						parkBean.getParkName()));
	}

	public void onDestroy() {
		mIsStop = true;
	}

	private void getFreePark() {
		// The free list is filled once and then reused until clearDate empties it. It filters the
		// nearby list when that exists, keeping distance order, and otherwise filters the full
		// list in server order; parks with remaining counts 5, 0 and 2 give two entries.
		if (mParkBeanListFree.isEmpty()) {
			if (!mParkBeanListNearby.isEmpty()) {
				for (ParkBean parkBean : mParkBeanListNearby) {
					if (parkBean.getParkRemain() != 0) {
						mParkBeanListFree.add(parkBean);
					}
				}
			} else if (!mParkBeanListAll.isEmpty()) {
				for (ParkBean parkBean : mParkBeanListAll) {
					if (parkBean.getParkRemain() != 0) {
						mParkBeanListFree.add(parkBean);
					}
				}
			}
		}
		mAdapter.upDate(mParkBeanListFree);
	}

	public class ParkComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			ParkBean c1 = (ParkBean) o1;
			ParkBean c2 = (ParkBean) o2;
			double c1Distance = DistanceUtil.getDistance(mMyLatLng,
					new LatLng(c1.getParkBLat(), c1.getParkBLng()));
			double c2Distance = DistanceUtil.getDistance(mMyLatLng,
					new LatLng(c2.getParkBLat(), c2.getParkBLng()));

			double s = c1Distance - c2Distance;
			// Returns only the sign of the distance difference: with 120 m for c1 and 80 m for c2,
			// s is 40 and the result is 1, so the nearer c2 sorts first.
			return s > 0 ? 1 : s < 0 ? -1 : 0;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_park_list_rb_all:
			mAdapter.upDate(mParkBeanListAll);
			break;
		case R.id.activity_park_list_rb_nearby:
			// Unlike the list response path, switching to this tab always asks for a new location
			// when the nearby cache is empty, even if a position is already known.
			if (!mParkBeanListNearby.isEmpty()) {
				mAdapter.upDate(mParkBeanListNearby);
			} else {
				showLoadingDialog("正在查询");
				startToLocation();
			}
			break;
		case R.id.activity_park_list_rb_free:
			getFreePark();
			break;
		}
	}

}
