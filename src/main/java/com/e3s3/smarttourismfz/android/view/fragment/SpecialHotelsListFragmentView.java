/*
 * Lists featured hotels in a pull-to-refresh waterfall list that pulls both ways, 16 per page. A
 * connected device sends a delayed request answered through response or responseErro with action
 * 5. Offline, a local featured-hotel query goes straight to refe. refe fills the shared mHotels
 * list or, when a page load returns nothing, steps both page counters back. mCurPage counts from 1
 * for the server and mCurPageLocal from 0 for local data; both always move together, and the pull
 * widget is told the one that fits the network state at that moment.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.biz.HotelBiz;
import com.e3s3.smarttourismfz.android.model.request.GetHotelsList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.SpecialHotelsListAdapter;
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

public class SpecialHotelsListFragmentView extends BaseFragmentView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener {

	/** 特色酒店集合 */
	private List<HotelBean> mHotels = new ArrayList<HotelBean>();
	
	/** 当前页 */
	private int mCurPageLocal = 0;
	
	/** 当前页 */
	private int mCurPage = 1;
	
	/** 是否是刷新 */
	private boolean mIsRefresh = true;
	
	private HotelBiz mHotelBiz;
	
	@ViewInject(id = R.id.special_hotels_list_pull_water_fall_flow)
	private PullToRefreshWaterfallFlow mPullWaterFallFlow;
	
	/** listView适配器 */
	private SpecialHotelsListAdapter mAdapter;
	
	private MultiColumnListView mListView;

	@ViewInject(id = R.id.special_hotels_list_to_top_widget, click = "onClick")
	private ToTopWidget mToTopWidget;
	
	/**
	 * Created in initView and used only by getDataNet to delay requests.
	 */
	private Handler mHandler;
	
	public SpecialHotelsListFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}
	
	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_special_hotels_list;
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
		
		switch (actionId) {

			// The rows are cast unchecked to HotelBean and passed to refe with the response's
			// total.
			case 5: {
				
				List<HotelBean> hs = (List<HotelBean>) responseBean.getResult();
				refe(hs, responseBean.getTotalNum());
				break;
			}
			// Setup happens on this action: initView, then the first load. Loads before it would
			// hit a null mHotelBiz or mHandler.
			case -10002: {
				
				initView();
				getSpecialHotelsList();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Merges one page. A refresh clears mHotels before appending; a page load only appends. If no
	 * rows come back, a page load undoes its increment: for example, loading server page 4 that
	 * returns nothing sets mCurPage back to 3 and mCurPageLocal back to 2. An empty refresh shows
	 * failure action 5 with code "07".
	 */
	private void refe(List<HotelBean> hs, int totalNum) {
		
		// The total is set even for an empty page, so the widget sees 0 from the local path.
		mPullWaterFallFlow.setmTotalNum(totalNum);
		
		if (hs != null && hs.size() > 0) {
			if (mIsRefresh) {
				mHotels.clear();
			}
			
			mHotels.addAll(hs);
			refresh();
		} else {
			if (!mIsRefresh) {
				mCurPage --;
				mCurPageLocal --;
				mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 服务器：将页码恢复原来的数据。
			}
			mPullWaterFallFlow.onRefreshComplete();
			if (mIsRefresh) {
				callFailureAction(5, "07");
			}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
			case 5: {
				
				// On error, a page load rolls back the same way. A retry steps forward again to the
				// failed page.
				if (!mIsRefresh) {
					mCurPage --;
					mCurPageLocal --;
					mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 服务器：将页码恢复原来的数据。
				}
				mPullWaterFallFlow.onRefreshComplete();
				// The server's error code is shown here rather than "07".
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
			case 5: {
				// A refresh retry leaves the counters at 1 and 0; only page loads step forward
				// again.
				if (!mIsRefresh) {
					mCurPage ++;
					mCurPageLocal ++;
					mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
				}
				getSpecialHotelsList();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Creates the biz, handler and adapter and wires the list. Every later load depends on it
	 * having run.
	 */
	private void initView() {
		
		mHotelBiz = new HotelBiz();
		
		mHandler = new Handler();
		
		// The adapter shares mHotels, so changes made in refe appear after notifyDataSetChanged.
		mAdapter = new SpecialHotelsListAdapter(mActivity, mHotels);
		
		// 设置，上拉刷新，和下拉加载。
		mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
		mPullWaterFallFlow.setOnRefreshListener(this);
		mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 注意配置页码。
		// Must agree with the 16 used by getDataNet and getLocalList.
		mPullWaterFallFlow.setmPageSize(16);
		
		// 设置listView
		mListView = mPullWaterFallFlow.getRefreshableView();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(getResources().getDrawable(R.color.transparent));
		mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
				
				// position is used as an index into mHotels.
				IntentHelp.toHotelDetail(mActivity, mHotels.get(position));
			}
		});
		mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
				if (scrollState == PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// The to-top widget appears whenever scrolling stops.
					mToTopWidget.show();
				}
			}
			
			@Override
			public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		// 重试
		setOnRetryListener(this);
		
		// Shows failure action 8888 with code "0000" until refresh() clears it through
		// discallFailureAction.
		callFailureAction(8888, "0000");
	}
	
	/**
	 * Runs only after rows were added: it hides the failure display, redraws the list and ends the
	 * pull animation.
	 */
	private void refresh() {
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullWaterFallFlow.onRefreshComplete();
	}
	
	/***
	 * 获取特色酒店列表
	 */
	private void getSpecialHotelsList() {
		
		// Network state is checked on each call, so paging may switch between server and local
		// data.
		if (NetworkUtil.isNetworkConnected(mActivity)) {
			getDataNet();
		}else {
			getLocalList();
		}
	}
	
	/***
	 * 获取特色酒店本地数据
	 */
	private void getLocalList() {
		
		// Local query by page index from 0. The total handed to refe counts the earlier pages' rows
		// too, 0 when null or empty.
		List<HotelBean> ss = mHotelBiz.getHotelListByIsFeature(mCurPageLocal, 16);
		
		// For example, local page 2 returning 5 rows gives a total of 2 * 16 + 5 = 37.
		refe(ss, ss == null || ss.isEmpty() ? 0 : mCurPageLocal * 16 + ss.size());
	}
	
	/***
	 * 获取特色酒店网络
	 */
	private void getDataNet() {
		// Fields are read when the runnable runs, 500 ms after posting, not when it is posted.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetHotelsList request = new GetHotelsList();
				request.setCityId(350100);
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setIsFeature(1);
				// Order is set to the empty string, and only a refresh also calls delCache.
				request.setOrderBy("");
				if (mIsRefresh) {
					request.delCache();
				}
				// The reply comes back through response or responseErro with action 5.
				viewAction(5, request);
			}
		}, 500);
	}
	
	
	/**
	 * 置顶
	 */
	private void toTop() {
		// Sets stack-from-bottom on if needed, then off, leaving it off.
		if (!mListView.isStackFromBottom()) {
			mListView.setStackFromBottom(true);
		}
		mListView.setStackFromBottom(false);
	}
	
	/**
	 * The to-top widget's clicks reach this method through the click name in its ViewInject
	 * annotation.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.special_hotels_list_to_top_widget: {
				toTop();
				break;
			}

			default:
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		// Resets both counters to their first page, 1 for the server and 0 for local data, before
		// loading.
		mIsRefresh = true;
		mCurPage = 1;
		mCurPageLocal = 0;
		mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 注意配置页码。
		getSpecialHotelsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean noMoreData) {
		// Nothing is loaded when the widget reports no more data.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage ++;
			mCurPageLocal ++;
			mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);// 注意配置页码。
			getSpecialHotelsList();
		}
	}

}
