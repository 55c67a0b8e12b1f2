/*
 * Shows a paged news list with pull-down refresh and pull-up load-more, fetched by action 3 after
 * a 500 ms delay. A single 1-based page counter is kept in step with the widget. mIsRefresh
 * decides whether results replace or extend mInfos, which the adapter draws. A failed load-more
 * rolls the counter back and onRetry moves it forward again, so the same page is requested. Setup
 * and the first load run when response gets action -10002.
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
import com.e3s3.smarttourismfz.android.view.adapter.InfosListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class InfosListlFragmentView extends BaseFragmentView implements PullToRefreshBase.OnRefreshListener2<ListView>,
		OnRetryListener {
	@ViewInject(id = R.id.infos_list_pull_list_view)
	private PullToRefreshListView mPullToRefreshListView;
	private Handler mHandler;
	private List<NewsListBean> mInfos = new ArrayList<NewsListBean>();
	private InfosListAdapter mAdapter;
	private ListView mListView;
	/**
	 * True for the first load and a pull-down, so the list is replaced. False after a pull-up, so
	 * results are appended.
	 */
	private boolean mIsRefresh = true;
	/**
	 * One-based page index sent in the request and mirrored to the widget after every change.
	 */
	private int mCurPage = 1;

	public InfosListlFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_infos_list;
	}

	@Override
	public <T> void response(int viewAction, ResponseBean<T> responseBean) {
		switch (viewAction) {
		case 3:
			// The total is set before the empty check, so the widget receives it even for an empty
			// page.
			mPullToRefreshListView.setmTotalNum(responseBean.getTotalNum());
			@SuppressWarnings("unchecked")
			List<NewsListBean> infosResult = (List<NewsListBean>) responseBean.getResult();
			// An empty page counts as a failure on a refresh. On load-more the page increment is
			// undone so the page can be retried, and the list already shown stays.
			if (infosResult != null && infosResult.size() > 0) {
				if (mIsRefresh) {
					mInfos.clear();
				}
				mInfos.addAll(infosResult);
				refresh();
			} else {
				if (!mIsRefresh) {
					mCurPage--;
					mPullToRefreshListView.setmCurPage(mCurPage);
				}
				mPullToRefreshListView.onRefreshComplete();
				if (mIsRefresh) {
					callFailureAction(viewAction, "07");
				}
			}
			break;
		case -10002:
			initView();
			getInfosList();
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int viewAction, ErrorBean error) {
		switch (viewAction) {
		case 3:
			// A failed load-more rolls the page back. The failure view then shows the server's
			// error code in both modes.
			if (!mIsRefresh) {
				mCurPage--;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			mPullToRefreshListView.onRefreshComplete();
			callFailureAction(viewAction, error.getCode());
			break;

		default:
			break;
		}
	}

	@Override
	public void onRetry(int viewAction) {
		switch (viewAction) {
		case 3:
			// Undoes the rollback from the failed load-more so that the same page is asked for
			// again.
			if (!mIsRefresh) {
				mCurPage += 1;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			getInfosList();
			break;

		default:
			break;
		}
	}

	private void initView() {
		mHandler = new Handler();
		// BOTH turns on pull-down for refresh and pull-up for load-more, which reach the two
		// listener methods below.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setmCurPage(mCurPage);
		// This must match the page size of 16 set on the request in getInfosList.
		mPullToRefreshListView.setmPageSize(16);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.drawable.bg_solid_line));
		mListView.setSelector(getResources().getDrawable(R.drawable.selector_news_listitem));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header occupies position 0
				String url = "http://www.tourism-portal.example/WapNews.aspx?id=" + mInfos.get(position - 1).getId();
				// The detail screen receives a page address built from the item's id.
				IntentHelp.toInfoDetail(mActivity, url);
			}
		});
		mAdapter = new InfosListAdapter(mActivity, mInfos);
		mListView.setAdapter(mAdapter);
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
	}

	private void getInfosList() {
		// The request reads mCurPage and mIsRefresh when the runnable runs, 500 ms after posting.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				GetNewsList params = new GetNewsList();
				params.setCityId(350100);
				params.setPageIndex(mCurPage);
				params.setPageSize(16);
				params.setNewsType(1);
				params.setPlatformType(2);
				// delCache is called only on a refresh. Load-more requests are sent without it.
				if (mIsRefresh) {
					params.delCache();
				}
				viewAction(3, params);
			}
		}, 500);
	}

	private void refresh() {
		// Hides the failure view, redraws from mInfos and ends the pull animation.
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mIsRefresh = true;
		// A pull-down restarts from page 1 in replace mode.
		mCurPage = 1;
		mPullToRefreshListView.setmCurPage(mCurPage);
		getInfosList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, boolean isLastPage) {
		// On the last page nothing is requested and the counter stays unchanged.
		if (!isLastPage) {
			mIsRefresh = false;
			mCurPage += 1;
			mPullToRefreshListView.setmCurPage(mCurPage);
			getInfosList();
		}
	}
}
