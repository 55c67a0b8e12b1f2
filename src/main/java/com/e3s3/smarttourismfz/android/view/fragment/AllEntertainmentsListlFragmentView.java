/*
 * Shows entertainment items in a multi-column waterfall list with pull-down refresh and pull-up
 * load more. It reads from the network when connected and from local storage through YuleBiz when
 * not. Network responses arrive as action 23 and local reads come back directly, and both go
 * through refe, which replaces or appends mEntertainments. Two page counters move together on
 * every pull, rollback and retry, and the list view is told whichever one matches the connectivity
 * at that moment. Action -10002 builds the views and asks for the first page.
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

public class AllEntertainmentsListlFragmentView extends BaseFragmentView
		implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>,
		OnRetryListener, View.OnClickListener {

	@ViewInject(id = R.id.entertainments_list_pull_water_fall_flow)
	private PullToRefreshWaterfallFlow mPullWaterFallFlow;
	@ViewInject(click = "onClick", id = R.id.entertainments_list_to_top_widget)
	private ToTopWidget mToTopWidget;

	private List<YuleBean> mEntertainments = new ArrayList<YuleBean>();

	private MultiColumnListView mListView;
	private EntertainmentsListAdapter mAdapter;

	/**
	 * A 0-based local page index. It starts one below the 1-based mCurPage and every change moves
	 * both counters by the same amount, so it always equals mCurPage − 1.
	 */
	private int mCurPageLocal = 0;
	private int mCurPage = 1;
	private boolean mIsRefresh = true;
	private Handler mHandler;
	private YuleBiz mYuleBiz;

	public AllEntertainmentsListlFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_all_entertainments_list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10002:
			initView();
			getAllEntertainmentsList();

			break;
		case 23:

			// The result is cast without a check, so action 23 must carry a list of YuleBean.
			refe((List<YuleBean>) responseBean.getResult(),
					responseBean.getTotalNum());

			break;

		default:
			break;
		}

	}

	/**
	 * Handles both network and local results. totalNumLocal is the server total, or offline the rows
	 * of the local pages so far (0 for an empty page).
	 */
	private void refe(List<YuleBean> es, int totalNumLocal) {
		// Set before the emptiness check, so an empty page reports its total too.
		mPullWaterFallFlow.setmTotalNum(totalNumLocal);

		if (es != null && es.size() > 0) {

			if (mIsRefresh) {
				mEntertainments.clear();
			}
			mEntertainments.addAll(es);
			refresh();
		} else {
			if (!mIsRefresh) {
				mCurPage--;
				mCurPageLocal--;
				// Both counters roll back, but connectivity is checked now, so the list view may
				// get a different counter from the one used for the request.
				mPullWaterFallFlow
						.setmCurPage(NetworkUtil
								.isNetworkConnected(mActivity) ? mCurPage
								: mCurPageLocal);
			}
			mPullWaterFallFlow.onRefreshComplete();
			if (mIsRefresh) {
				callFailureAction(23, "07");
			}

		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 23:
			if (!mIsRefresh) {
				mCurPage--;
				mCurPageLocal--;
				mPullWaterFallFlow
						.setmCurPage(NetworkUtil
								.isNetworkConnected(mActivity) ? mCurPage
								: mCurPageLocal);
			}
			mPullWaterFallFlow.onRefreshComplete();
			callFailureAction(actionId, error.getCode());
			break;

		default:
			break;
		}

	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 23:
			// Steps both counters forward again to the page that failed; on a refresh retry they
			// stay at 1 and 0.
			if (!mIsRefresh) {
				mCurPage++;
				mCurPageLocal++;
				mPullWaterFallFlow
						.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage
								: mCurPageLocal);
			}
			getAllEntertainmentsList();
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		mYuleBiz = new YuleBiz();

		mHandler = new Handler();

		mAdapter = new EntertainmentsListAdapter(mActivity, mEntertainments);
		mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
		mPullWaterFallFlow.setOnRefreshListener(this);
		mPullWaterFallFlow
				.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage
						: mCurPageLocal);
		mPullWaterFallFlow.setmPageSize(16);
		mListView = mPullWaterFallFlow.getRefreshableView();

		mListView.setAdapter(mAdapter);
		mListView.setSelector(getResources().getDrawable(R.color.transparent));
		mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				// The position is used directly as the index into mEntertainments.
				IntentHelp.toEntertainmentDetail(mActivity,
						mEntertainments.get(position));

			}

		});

		mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(PLA_AbsListView view,
					int scrollState) {
				// 滚动停止时显示回到顶部
				if (scrollState == 0) {
					// Scroll state 0 is the idle state, so the back-to-top widget appears each
					// time scrolling stops.
					mToTopWidget.show();
				}
			}

			@Override
			public void onScroll(PLA_AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		setOnRetryListener(this);
		// 首次进来
		callFailureAction(8888, "0000");

	}

	/**
	 * @Description:请求文娱活动列表
	 */
	private void getAllEntertainmentsList() {

		// Connectivity is checked on each call. The local path runs at once without the 500 ms
		// delay the network path uses.
		if (NetworkUtil.isNetworkConnected(mActivity)) {
			getDataNet();
		} else {
			getLocalList();
		}

	}

	private void getLocalList() {
		// Reads page mCurPageLocal of up to 16 rows for the same city id the network request uses.
		List<YuleBean> ss = mYuleBiz.getYuleList(350100,
				false, mCurPageLocal, 16);
		// The total counts the rows up to the end of this page. Page 2 with 5 rows gives 2 × 16 +
		// 5 = 37, and an empty page gives 0.
		refe(ss, (ss != null && ss.size() > 0 ? mCurPageLocal * 16 + ss.size() : 0));
	}

	private void getDataNet() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				GetEntertainmentsList request = new GetEntertainmentsList();
				request.setCityId(350100);
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setIsFeature(0);

				if (mIsRefresh) {
					// Dropping the cache makes a pull-down fetch fresh data rather than a cached
					// first page.
					request.delCache();
				}

				viewAction(23, request);

			}
		}, 500L);
	}

	private void refresh() {
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullWaterFallFlow.onRefreshComplete();
	}

	private void toTop() {
		// Turning stack-from-bottom on and then off is how the list is sent back to its first
		// item. When the flag is already set, only the reset to false runs.
		if (!mListView.isStackFromBottom()) {
			mListView.setStackFromBottom(true);
		}
		/**
		 * 不能去掉
		 */
		mListView.setStackFromBottom(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.entertainments_list_to_top_widget:
			toTop();
			break;

		default:
			break;
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		mIsRefresh = true;
		// Resets both counters together, keeping the local one one below the network one.
		mCurPage = 1;
		mCurPageLocal = 0;
		mPullWaterFallFlow
				.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage
						: mCurPageLocal);
		getAllEntertainmentsList();

	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView,
			boolean noMoreData) {
		// When the list view reports no more data, neither counter advances.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage++;
			mCurPageLocal++;
			mPullWaterFallFlow
					.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage
							: mCurPageLocal);
			getAllEntertainmentsList();
		}

	}

}
