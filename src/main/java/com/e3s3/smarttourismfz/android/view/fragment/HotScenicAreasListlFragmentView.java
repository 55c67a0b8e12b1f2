/*
 * Shows featured scenic areas as a paged waterfall grid that grows by pulling up. When the network
 * is connected a page comes from a delayed request with action 4, and otherwise from a local
 * database query. Two page counters move together, a 1-based one for requests and a 0-based one
 * for local queries, so the widget can be given whichever matches the current connection.
 * mIsRefresh tells result handling whether to replace the list or append to it. Setup and the
 * first load run when response receives action -10002.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.model.request.GetScenicAreasList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.ScenicAreasListAdapter;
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

public class HotScenicAreasListlFragmentView extends BaseFragmentView implements
		PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener, View.OnClickListener {
	@ViewInject(id = R.id.hot_scenic_areas_list_pull_water_fall_flow)
	private PullToRefreshWaterfallFlow mPullWaterFallFlow;
	@ViewInject(id = R.id.hot_scenic_areas_list_to_top_widget, click = "onClick")
	private ToTopWidget mToTopWidget;
	/**
	 * Created in initView and used to post the network request after a delay.
	 */
	private Handler mHandler;
	private ScenicAreasListAdapter mAdapter;
	/**
	 * Shared with the adapter and the item-click handler. It is cleared on a refresh and appended
	 * to on a load-more.
	 */
	private List<ScenicAreaBean> mScenicAreas = new ArrayList<ScenicAreaBean>();
	private MultiColumnListView mListView;
	private ScenicAreaBiz mScenicAreaBiz;
	/**
	 * Zero-based page index for the local query. At the page size of 16, page n covers rows n*16
	 * to n*16+15.
	 */
	private int mCurPageLocal = 0;
	/**
	 * One-based page index sent in the network request. It stays one ahead of mCurPageLocal
	 * because both are moved together.
	 */
	private int mCurPage = 1;
	/**
	 * True for the first load and a pull-down, so results replace the list. False after a pull-up,
	 * so results are appended.
	 */
	private boolean mIsRefresh = true;

	public HotScenicAreasListlFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_hot_scenic_areas_list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void response(int viewAction, ResponseBean<T> responseBean) {
		switch (viewAction) {
		// An empty or null page counts as a failure on a refresh. A load-more just undoes its page
		// increment, so the same page is asked for again next time.
		case 4:
			// The total is set before the empty check, so the widget gets the server's count even
			// when this page is empty.
			mPullWaterFallFlow.setmTotalNum(responseBean.getTotalNum());
			List<ScenicAreaBean> scenics = (List<ScenicAreaBean>) responseBean.getResult();
			if (scenics != null && scenics.size() > 0) {
				if (mIsRefresh) {
					mScenicAreas.clear();
				}
				mScenicAreas.addAll(scenics);
				refresh();
			} else {
				if (!mIsRefresh) {
					mCurPage--;
					mCurPageLocal--;
					mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
				}
				mPullWaterFallFlow.onRefreshComplete();
				if (mIsRefresh) {
					callFailureAction(viewAction, "07");
				}
			}
			break;
		// initView must run first because getHotScenicAreas uses the biz object and the handler
		// that it creates.
		case -10002:
			initView();
			getHotScenicAreas();
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int viewAction, ErrorBean error) {
		switch (viewAction) {
		case 4:
			// A failed load-more rolls both counters back so the next attempt asks for the same
			// page. The failure view gets the server's error code in both modes.
			if (!mIsRefresh) {
				mCurPage--;
				mCurPageLocal--;
				mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			}
			mPullWaterFallFlow.onRefreshComplete();
			callFailureAction(viewAction, error.getCode());
			break;

		default:
			break;
		}
	}

	@Override
	public void onRetry(int viewAction) {
		switch (viewAction) {
		case 4:
			// A failed load-more decremented both counters, so a retry advances them again and
			// re-requests that page.
			if (!mIsRefresh) {
				mCurPage += 1;
				mCurPageLocal += 1;
				mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			}
			getHotScenicAreas();
			break;

		default:
			break;
		}
	}

	private void initView() {
		mScenicAreaBiz = new ScenicAreaBiz();
		mHandler = new Handler();
		mAdapter = new ScenicAreasListAdapter(mActivity, mScenicAreas);
		// Only pulling from the end is enabled, so new pages arrive through onPullUpToRefresh.
		mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullWaterFallFlow.setOnRefreshListener(this);
		mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
		// This must match the size of 16 used in getLocalList and getDataNet.
		mPullWaterFallFlow.setmPageSize(16);
		mListView = mPullWaterFallFlow.getRefreshableView();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(getResources().getDrawable(R.color.transparent));
		mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mScenicAreas directly to get the scenic id for the detail
				// screen.
				IntentHelp.toScenicAreaDetail(mActivity, false, mScenicAreas.get(position).getScenicId(), "");
			}
		});
		mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
				// The back-to-top widget is shown each time scrolling comes to rest.
				if (scrollState == PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					mToTopWidget.show();
			}

			@Override
			public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
	}

	private void getHotScenicAreas() {
		// Connectivity is checked on every fetch, so the source can change between pages. Both
		// counters advance, so either one is current.
		if (NetworkUtil.isNetworkConnected(mActivity)) {
			getDataNet();
		} else {
			getLocalList();
		}
	}

	private void getLocalList() {
		// For example, mCurPageLocal 2 asks for up to 16 rows starting at row 32. A full page then
		// gives a total of 2*16+16 = 48.
		List<ScenicAreaBean> tmp = mScenicAreaBiz.getScenicAreasByIsFeature(mCurPageLocal, 16);
		// The total given to the widget counts the rows of the earlier pages too, and is 0 when the
		// query returns null or an empty page.
		handleLocalResult(tmp, tmp == null || tmp.isEmpty() ? 0 : mCurPageLocal * 16 + tmp.size());
	}

	/**
	 * Handles local data the same way response case 4 handles a network page. It uses action 4 and
	 * code "07" so the failure view and retry follow the same path.
	 */
	private void handleLocalResult(List<ScenicAreaBean> result, int totalNum) {
		mPullWaterFallFlow.setmTotalNum(totalNum);
		if (result != null && result.size() > 0) {
			if (mIsRefresh) {
				mScenicAreas.clear();
			}
			mScenicAreas.addAll(result);
			refresh();
		} else {
			if (!mIsRefresh) {
				mCurPage--;
				mCurPageLocal--;
				mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			}
			mPullWaterFallFlow.onRefreshComplete();
			if (mIsRefresh) {
				callFailureAction(4, "07");
			}
		}
	}

	private void getDataNet() {
		// The request is built when the runnable runs, 500 ms after posting, so it reads mCurPage
		// and mIsRefresh as they are at that moment.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				GetScenicAreasList params = new GetScenicAreasList();
				params.setPageIndex(mCurPage);
				params.setPageSize(16);
				params.setCityID(350100);
				params.setIsFeature(1);
				if (mIsRefresh) {
					// delCache is called only for a refresh. Load-more requests are sent without
					// it.
					params.delCache();
				}
				viewAction(4, params);
			}
		}, 500);
	}

	private void refresh() {
		// Hides the failure view, redraws the grid from mScenicAreas and ends the pull animation.
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullWaterFallFlow.onRefreshComplete();
	}

	private void toTop() {
		// Setting stack-from-bottom to true and then back to false lays the list out again from
		// its start, which is how the grid jumps to the first item.
		if (!mListView.isStackFromBottom()) {
			mListView.setStackFromBottom(true);
		}
		mListView.setStackFromBottom(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hot_scenic_areas_list_to_top_widget:
			toTop();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		// A pull-down resets both counters to their first pages and switches to replace mode.
		mIsRefresh = true;
		mCurPage = 1;
		mCurPageLocal = 0;
		mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
		getHotScenicAreas();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean isLastPage) {
		// When the widget reports the last page, nothing is fetched and the counters stay
		// unchanged.
		if (!isLastPage) {
			mIsRefresh = false;
			mCurPage += 1;
			mCurPageLocal += 1;
			mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			getHotScenicAreas();
		}
	}
}
