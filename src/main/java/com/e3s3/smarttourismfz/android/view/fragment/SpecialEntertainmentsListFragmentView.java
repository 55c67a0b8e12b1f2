/*
 * Shows featured entertainment entries in a pull-to-refresh waterfall list that pulls both ways
 * and pages 16 rows at a time. When the device is connected, each load goes out as a delayed
 * request whose reply arrives through response or responseErro with action 23. Otherwise a local
 * query feeds its rows straight into refe. refe merges the rows into mEntertainments, the list the
 * adapter shares, and rolls paging back when a page load comes back empty. responseErro does the
 * same rollback on failure. Two page counters move together, mCurPage from 1 for the server and
 * mCurPageLocal from 0 for local data, and the pull widget is given whichever one matches the
 * current network state.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.model.biz.YuleBiz;
import com.e3s3.smarttourismfz.android.model.request.GetEntertainmentsList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.EntertainmentsListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.ToTopWidget;
import com.e3s3.smarttourismfz.common.widget.waterfallflow.PullToRefreshWaterfallFlow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SpecialEntertainmentsListFragmentView extends BaseFragmentView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener, View.OnClickListener {

	/** 特色娱乐集合 */
	private List<YuleBean> mEntertainments = new ArrayList<YuleBean>();
	
	/** 当前页 */
	private int mCurPageLocal = 0;
	
	/** 当前页 */
	private int mCurPage = 1;
	
	/** 是否是刷新 */
	private boolean mIsRefresh = true;
	
	private YuleBiz mYuleBiz;
	
	@ViewInject(id = R.id.entertainments_list_pull_water_fall_flow)
	private PullToRefreshWaterfallFlow mPullWaterFallFlow;
	
	/** listView适配器 */
	private EntertainmentsListAdapter mAdapter;
	
	private MultiColumnListView mListView;

	@ViewInject(id = R.id.entertainments_list_to_top_widget, click = "onClick")
	private ToTopWidget mToTopWidget;
	
	/**
	 * Main-thread handler created in initView; getDataNet posts its delayed requests on it.
	 */
	private Handler mHandler;
	
	public SpecialEntertainmentsListFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_all_entertainments_list;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {

			// The result is cast unchecked to a list of YuleBean, and the response's total goes to
			// refe along with the rows.
			case 23: {
				
				List<YuleBean> es = (List<YuleBean>) responseBean.getResult();
				refe(es, responseBean.getTotalNum());
				break;
			}
			// Setup happens on this action: views are wired first, then the first page loads. A
			// load before this would find mYuleBiz and mHandler still null.
			case -10002: {
				
				initView();
				getSpecialEntertainmentsList();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Applies one page of results. With rows, a refresh replaces the list and a page load appends
	 * to it, then refresh() redraws. With no rows, a page load undoes its step: a pull-up that
	 * moved mCurPage from 2 to 3 sets it back to 2, and mCurPageLocal goes from 2 back to 1. An
	 * empty refresh instead raises failure action 23 with code "07".
	 */
	private void refe(List<YuleBean> es, int totalNum) {
		
		// This is set before the emptiness check, so an empty result also updates the total, to 0
		// on the local path.
		mPullWaterFallFlow.setmTotalNum(totalNum);
		
		if (es != null && es.size() > 0) {
			if (mIsRefresh) {
				mEntertainments.clear();
			}
			
			mEntertainments.addAll(es);
			refresh();
		} else {
			if (!mIsRefresh) {
				mCurPage --;
				mCurPageLocal --;
				mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 服务器：将页码恢复原来的数据。
			}
			// The pull indicator is stopped whether or not rows arrived.
			mPullWaterFallFlow.onRefreshComplete();
			if (mIsRefresh) {
				callFailureAction(23, "07");
			}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
			case 23: {
				
				// Same rollback as the empty-result case. A retry steps forward again to the failed
				// page.
				if (!mIsRefresh) {
					mCurPage --;
					mCurPageLocal --;
					mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 服务器：将页码恢复原来的数据。
				}
				mPullWaterFallFlow.onRefreshComplete();
				// The error's own code is passed on, unlike the fixed "07" used for an empty
				// refresh.
				callFailureAction(actionId, error.getCode());
				break;
			}
			
			default:
				break;
		}
	}

	/* 重试 */
	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
			case 23: {
				// Only page loads move the counters; a failed refresh keeps pages 1 and 0 and
				// simply reruns.
				if (!mIsRefresh) {
					mCurPage ++;
					mCurPageLocal ++;
					mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
				}
				getSpecialEntertainmentsList();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Builds the helpers and wires the list. It must run before any load, because the load methods
	 * and refe use the objects created here.
	 */
	private void initView() {
		
		mYuleBiz = new YuleBiz();
		
		mHandler = new Handler();
		
		// The adapter wraps mEntertainments itself, so refe's in-place clear and addAll show up
		// after notifyDataSetChanged.
		mAdapter = new EntertainmentsListAdapter(mActivity, mEntertainments);
		
		// 设置，上拉刷新，和下拉加载。
		mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
		mPullWaterFallFlow.setOnRefreshListener(this);
		mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 注意配置页码。
		// 16 matches the page size used in both the network request and the local query.
		mPullWaterFallFlow.setmPageSize(16);
		
		// 设置listView
		mListView = mPullWaterFallFlow.getRefreshableView();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(getResources().getDrawable(R.color.transparent));
		mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
				// position indexes mEntertainments directly.
				IntentHelp.toEntertainmentDetail(mActivity, mEntertainments.get(position));
			}
		});
		mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
				// The to-top widget is shown each time scrolling settles; nothing in this class
				// hides it.
				if (scrollState == PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					mToTopWidget.show();
				}
			}
			
			@Override
			public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		// 重试
		setOnRetryListener(this);
		
		// Raises failure action 8888 with code "0000" at setup; refresh() clears the failure
		// display once rows arrive.
		callFailureAction(8888, "0000");
	}
	
	/***
	 * 获取特色娱乐列表
	 */
	private void getSpecialEntertainmentsList() {
		
		// Network state is read again for each load, so the source can change between pages.
		if (NetworkUtil.isNetworkConnected(mActivity)) {
			getDataNet();
		}else {
			getLocalList();
		}
	}
	
	/***
	 * 获取特色娱乐本地数据
	 */
	private void getLocalList() {
		
		// The local page is 0-based. The total passed on counts the earlier pages' rows too.
		List<YuleBean> ss = mYuleBiz.getYuleList(350100, true, mCurPageLocal, 16);
		
		// A null or empty result counts as empty with a total of 0.
		refe(ss, ss == null || ss.isEmpty() ? 0 : mCurPageLocal * 16 + ss.size());
	}
	
	/***
	 * 获取特色娱乐网络
	 */
	private void getDataNet() {
		
		// The request is built inside the runnable, so it reads mCurPage and mIsRefresh as they
		// are when it runs, 200 ms later, not when it was posted.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetEntertainmentsList request = new GetEntertainmentsList();
				request.setCityId(350100);
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setIsFeature(1);
				if (mIsRefresh) {
					// Only a refresh calls delCache on the request; page loads leave it alone.
					request.delCache();
				}
				// The reply returns through response or responseErro with action 23.
				viewAction(23, request);
			}
		}, 200);
	}

	/**
	 * Used on the success path only: it clears the failure display, redraws the list and stops the
	 * pull indicator.
	 */
	private void refresh() {
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullWaterFallFlow.onRefreshComplete();
	}
	
	/**
	 * 置顶
	 */
	private void toTop() {
		// Turns stack-from-bottom on if it is off, then turns it off, so the list always ends with
		// it off.
		if (!mListView.isStackFromBottom()) {
			mListView.setStackFromBottom(true);
		}
		mListView.setStackFromBottom(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.entertainments_list_to_top_widget: {
				toTop();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Pull-down restarts each source at its first page: 1 for the server, 0 for local data.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		mIsRefresh = true;
		mCurPage = 1;
		mCurPageLocal = 0;
		mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 注意配置页码。
		getSpecialEntertainmentsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean noMoreData) {
		// When the widget reports no more data, nothing is loaded and both counters stay as they
		// are.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage ++;
			mCurPageLocal ++;
			mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 注意配置页码。
			getSpecialEntertainmentsList();
		}
	}
}
