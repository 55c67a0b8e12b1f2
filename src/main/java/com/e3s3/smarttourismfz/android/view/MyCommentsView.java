/*
 * Shows the user's own reviews in a pull-to-refresh list, 16 per page. When response receives
 * -10000, initView sets up the list, and then page 1 is requested under code 25. A pull-down
 * reloads page 1 and replaces the rows; a pull-up asks for the next page and appends it. mCurpage
 * and mIsRefresh are written by the pull callbacks and read by getMyReviewList, response,
 * responseErro and onRetry. The last pull therefore decides whether a result replaces or extends
 * the list, and whether a failed page number is undone.
 */
package com.e3s3.smarttourismfz.android.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.MyReviewListBean;
import com.e3s3.smarttourismfz.android.model.request.GetMyReviewList;
import com.e3s3.smarttourismfz.android.view.adapter.MyCommentsListAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**************************
 * 我的评论界面
 **************************/
public class MyCommentsView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<ListView>,
		OnRetryListener {

	// ---------------------成员变量 start-----------------------//
	@ViewInject(id = R.id.prlv_comments)
	private PullToRefreshListView mPrlvComments;

	/**
	 * Inner list view of the pull-to-refresh widget; initView sets its divider, selector and
	 * adapter.
	 */
	private ListView mLvComments;
	/**
	 * Holds every loaded row; a refresh clears it and load-more pages are added to it.
	 */
	private MyCommentsListAdapter mAdapter;

	// 我的评论
	private int mCurpage = 1;
	/**
	 * Set true by a pull-down and false by a pull-up; the response and error handlers branch on
	 * it, and getMyReviewList uses it to decide on cache deletion.
	 */
	private boolean mIsRefresh = true; // 是否刷新

	/**************************************************************************************************/
	// ---------------------------构造方法----------------------------//
	public MyCommentsView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	/**************************************************************************************************/
	// ---------------------------核心方法 start----------------------------//

	@Override
	public void response(int what, ResponseBean resp) {

		switch (what) {

		case -10000:
			initView();
			getMyReviewList();
			break;

		case 25:
			// The total count is passed to the list view before the rows are checked, so it
			// updates even when the result is empty.
			mPrlvComments.setmTotalNum(resp.getTotalNum());
			List<MyReviewListBean> myReviewListBean = (List<MyReviewListBean>) resp.getResult();

			if (myReviewListBean != null && myReviewListBean.size() > 0) {
				// Here the failure view is dismissed before the adapter changes; the other list
				// screens do this after notifyDataSetChanged.
				discallFailureAction();
				// Clearing only on refresh means page 1 replaces the rows while later pages extend
				// them.
				if (mIsRefresh) {
					mAdapter.clearDatas();
				}
				mAdapter.addDatas(myReviewListBean);
				mAdapter.notifyDataSetChanged();
			} else {
				// An empty first page shows failure code "07". An empty load-more page only steps
				// the page back: if page 5 is empty, mCurpage returns to 4, and the existing rows
				// stay.
				if (mIsRefresh) {
					callFailureAction(what, "07");
				}
				if (mIsRefresh == false) {
					mCurpage--;
					mPrlvComments.setmCurPage(mCurpage);
				}
			}

			// The indicator is completed after 500 ms on the looper of the thread that created the
			// Handler, whether or not rows arrived.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mPrlvComments.onRefreshComplete();
				}
			}, 500);

			break;

		default:
			break;
		}

	}

	@Override
	public void responseErro(int what, ErrorBean errorBean) {
		switch (what) {

		case 25:

			// Only a load-more is rolled back, undoing the increment made by onPullUpToRefresh; a
			// refresh stays at page 1.
			if (mIsRefresh == false) {
				mCurpage--;
				mPrlvComments.setmCurPage(mCurpage);
			}
			// Errors complete the indicator at once, with no delay.
			mPrlvComments.onRefreshComplete();

			// The error's own code is passed to the failure view, and a retry from it comes back
			// through onRetry with 25.
			callFailureAction(what, errorBean.getCode());
			break;

		default:
			break;
		}
	}

	// ---------------------------核心方法 end----------------------------//
	/*************************************************************************************************/
	// ---------------------------网络请求 start----------------------------//

	/**
	 * 获取评论列表
	 */
	private void getMyReviewList() {
		GetMyReviewList request = new GetMyReviewList();
		request.setPageIndex(mCurpage);
		request.setPageSize(16);
		// Only a refresh deletes the cache, so page 1 is always requested fresh.
		if (mIsRefresh){
			request.delCache();
		}
		// Code 25 ties this request to the case 25 branches in response, responseErro and onRetry.
		viewAction(25, request);
	}
	// ---------------------------网络请求 end----------------------------//

	/*************************************************************************************************/

	// ---------------------------抽象方法实现 start----------------------------//

	@Override
	protected int getMiddleLayoutId() {

		return R.layout.activity_mycomments;
	}

	@Override
	protected int getBottomBarRightId() {
		// 0 means this screen supplies no bottom-right bar layout.
		return 0;
	}

	@Override
	public void onRetry(int failureCode) {
		switch (failureCode) {
		case 25:
			// Retries re-request with the current flag; a load-more retry moves past the rolled-back
			// page again, and a retry after a failed refresh asks for page 1.
			if (mIsRefresh == false) {
				// Example: page 3 failed and was rolled back to 2; the retry raises it to 3 again.
				mCurpage++;
				mPrlvComments.setmCurPage(mCurpage);
			}
			getMyReviewList();
			break;

		default:
			break;
		}
	}
	// ---------------------------抽象方法实现 end----------------------------//

	/*************************************************************************************************/
	// ---------------------------接口实现 start----------------------------//
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mIsRefresh = true;
		// Resets paging so the request and the list view both restart at page 1.
		mCurpage = 1;
		mPrlvComments.setmCurPage(mCurpage);
		getMyReviewList();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, boolean mIsLastPage) {
		// When the list view reports the last page, nothing is requested and the page index is
		// unchanged.
		if (!mIsLastPage) {
			// 加载更多
			mIsRefresh = false;
			mCurpage++;
			mPrlvComments.setmCurPage(mCurpage);
			getMyReviewList();

		}
	}

	// ---------------------------接口实现 end----------------------------//
	/*************************************************************************************************/
	// ---------------------------方法 start----------------------------//
	/**
	 * 初始化view
	 */
	private void initView() {

		// 设置标题栏
		setTitleBarTitle("我的评论");

		// One transparent drawable is used for both the divider and the row selector.
		Drawable tranDrawable = getResources().getDrawable(R.color.transparent);
		mAdapter = new MyCommentsListAdapter(mActivity, new ArrayList<MyReviewListBean>());
		mPrlvComments.setMode(PullToRefreshBase.Mode.BOTH);
		mPrlvComments.setOnRefreshListener(this);
		mPrlvComments.setmCurPage(mCurpage);
		mPrlvComments.setmPageSize(16);
		mLvComments = mPrlvComments.getRefreshableView();

		// 设置分隔线
		mLvComments.setDivider(tranDrawable);
		mLvComments.setDividerHeight(10);
		mLvComments.setSelector(tranDrawable);
		mLvComments.setAdapter(mAdapter);
		// Registered before the first request so that a failure on page 1 can be retried.
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
	}
	// ---------------------------方法 end----------------------------//
	/*************************************************************************************************/

}
