/*
 * Runs a paged list of activity news with pull-down refresh and pull-up load more. Action -10002
 * builds the views and asks for the first page, and action 3 carries each page or its error.
 * mIsRefresh and mCurPage are shared by the pull handlers, response, responseErro and onRetry. A
 * pull-up advances the page before the request, a failure or empty page steps it back, and a retry
 * steps it forward again. Requests go out 500 ms later through a Handler, and on refresh they drop
 * the cache.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.request.GetNewsList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.ActivitysListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ActivitysListlFragmentView extends BaseFragmentView implements
		PullToRefreshBase.OnRefreshListener2<ListView>, OnRetryListener {

	@ViewInject(id = R.id.activitys_list_pull_list_view)
	private PullToRefreshListView mPullToRefreshListView;

	private ListView mListView;
	private ActivitysListAdapter mAdapter;

	private Handler mHandler;

	/**
	 * The adapter is given this same list, which is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<NewsListBean> mActivitys = new ArrayList<NewsListBean>();

	/**
	 * When true, a page replaces the list and the page counter is never rolled back. When false, a
	 * page is appended.
	 */
	private boolean mIsRefresh = true;

	/**
	 * A 1-based page index sent with each request and copied into the list view through
	 * setmCurPage after every change.
	 */
	private int mCurPage = 1;

	public ActivitysListlFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_activitys_list;
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {

		switch (actionId) {
		// initView must run before getActivitysList because mHandler is created there.
		case -10002:
			initView();
			getActivitysList();

			break;

		case 3:
			// The total is passed to the list view before the results are checked, so it is
			// updated even when the page is empty.
			mPullToRefreshListView.setmTotalNum(responseBean.getTotalNum());
			List<NewsListBean> ns = (List<NewsListBean>) responseBean
					.getResult();

			// An empty page during load-more steps mCurPage back, so the next pull up asks for the
			// same page again. Failure "07" is shown only on a refresh.
			if (ns != null && ns.size() > 0) {

				if (mIsRefresh) {
					mActivitys.clear();
				}
				mActivitys.addAll(ns);
				refresh();
			} else {
				if (!mIsRefresh) {
					mCurPage--;
					mPullToRefreshListView.setmCurPage(mCurPage);
				}
				mPullToRefreshListView.onRefreshComplete();
				if (mIsRefresh) {
					callFailureAction(actionId, "07");
				}
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 3:
			// Rolling back keeps the counter on the last page that loaded. For example, page 2
			// loads, a pull-up sets 3 and the request fails, so the counter returns to 2 and a
			// retry moves it back to 3.
			if (!mIsRefresh) {
				mCurPage--;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			mPullToRefreshListView.onRefreshComplete();
			callFailureAction(actionId, error.getCode());
			break;

		default:
			break;
		}

	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 3:
			// On a refresh retry the counter stays at 1.
			if (!mIsRefresh) {
				mCurPage++;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			getActivitysList();
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		mHandler = new Handler();

		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(this);
		// Must match the 16 passed to setPageSize in getActivitysList. The list view and the
		// requests both rely on the same page size.
		mPullToRefreshListView.setmPageSize(16);

		mPullToRefreshListView.setmCurPage(1);

		mListView = mPullToRefreshListView.getRefreshableView();

		mListView.setSelector(getResources().getDrawable(
				R.drawable.selector_item_gray));

		mListView.setDivider(getResources().getDrawable(R.color.transparent));
		mListView.setDividerHeight(10);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position is offset by one before it indexes mActivitys, so list
				// position 1 opens the first activity.
				IntentHelp.toActivityDetail(mActivity,
						mActivitys.get(position - 1).getId());
			}
		});

		mAdapter = new ActivitysListAdapter(mActivity, mActivitys);
		mListView.setAdapter(mAdapter);

		setOnRetryListener(this);
		// 首次进来
		callFailureAction(8888, "0000");

	}

	/**
	 * 请求活动资讯列表
	 */
	private void getActivitysList() {
		// The runnable reads mCurPage and mIsRefresh when it runs 500 ms later, not when it is
		// posted.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GetNewsList request = new GetNewsList();
				request.setCityId(350100);
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setNewsType(2);
				request.setPlatformType(2);
				if (mIsRefresh) {
					// Dropping the cache makes a pull-down fetch fresh data rather than a cached
					// first page.
					request.delCache();
				}
				viewAction(3, request);
			}
		}, 500L);

	}

	private void refresh() {
		// Clears any failure state the base view shows before the new rows are drawn.
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mIsRefresh = true;
		// Restarting at page 1 with mIsRefresh set means the next non-empty response clears the
		// list before adding rows.
		mCurPage = 1;
		mPullToRefreshListView.setmCurPage(mCurPage);
		getActivitysList();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView,
			boolean noMoreData) {
		// When the list view reports no more data, nothing changes, so the page counter does not
		// move past the last page.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage++;
			mPullToRefreshListView.setmCurPage(mCurPage);
			getActivitysList();
		}
	}

}
