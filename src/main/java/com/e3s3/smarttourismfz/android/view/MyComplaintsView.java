/*
 * Shows the user's own complaints and feedback as a pull-to-refresh list, 16 per page, requested
 * under code 27. When response receives -10000, initView registers the retry listener, shows the
 * failure area and sets up the list, and then page 1 is requested. A pull-down sets mIsRefresh and
 * resets mCurpage to 1 so that the result replaces the rows. A pull-up clears the flag and
 * advances the page so that the result is appended. An empty load-more page or an error rolls the
 * page back, and onRetry advances it again before re-sending.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.MyFeedBackListBean;
import com.e3s3.smarttourismfz.android.model.request.GetMyFeedBackList;
import com.e3s3.smarttourismfz.android.view.adapter.MyComplaintsListAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/***************
 * 我的投诉界面
 **************/
public class MyComplaintsView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<ListView>,
		OnRetryListener {

	// ---------------------成员变量 start-----------------------//
	@ViewInject(id = R.id.prlv_complaints)
	private PullToRefreshListView mPrlvComplaints;
	/**
	 * Inner list view from the pull-to-refresh widget; its adapter and divider are set in
	 * initView.
	 */
	private ListView mLvComplaints;
	private MyComplaintsListAdapter mAdapter;
	/**
	 * Page index sent with each request, starting at 1; every change is also passed to the list
	 * view with setmCurPage.
	 */
	private int mCurpage = 1;
	/**
	 * Chooses between replacing rows (true) and appending them (false), and whether a failure
	 * rolls the page back.
	 */
	private boolean mIsRefresh = true; // 是否刷新

	/**************************************************************************************************/
	// ---------------------------构造方法----------------------------//
	public MyComplaintsView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	/**************************************************************************************************/
	// ---------------------------核心方法 start----------------------------//
	@Override
	public void response(int what, ResponseBean resp) {

		switch (what) {

		case -10000:
			initView();
			getMyFeedbackList();
			break;

		case 27:
			// The total count is stored before the rows are inspected, so it updates even on an
			// empty page.
			mPrlvComplaints.setmTotalNum(resp.getTotalNum());
			List<MyFeedBackListBean> myFeedBackListBean = (List<MyFeedBackListBean>) resp.getResult();
			if (myFeedBackListBean != null && myFeedBackListBean.size() > 0) {
				// Only a refresh clears the adapter, so page 1 replaces the list and later pages
				// extend it.
				if (mIsRefresh) {
					mAdapter.clearDatas();
				}
				mAdapter.addDatas(myFeedBackListBean);
				mAdapter.notifyDataSetChanged();
				discallFailureAction();
			} else {
				// An empty page 1 shows failure code "07". An empty later page keeps the rows and
				// steps back: if page 2 is empty, mCurpage becomes 1.
				if (mIsRefresh) {
					callFailureAction(what, "07");
				}
				if (mIsRefresh == false) {
					mCurpage--;
					mPrlvComplaints.setmCurPage(mCurpage);
				}
			}

			// onRefreshComplete runs after 500 ms on the looper of the thread that created the
			// Handler.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mPrlvComplaints.onRefreshComplete();
				}
			}, 500);
			break;

		default:
			break;
		}

	}
	// ---------------------------核心方法 end----------------------------//

	/*************************************************************************************************/
	// ---------------------------网络请求 start----------------------------//
	/**
	 * 获取我的投诉建议列表
	 */
	private void getMyFeedbackList() {
		GetMyFeedBackList request = new GetMyFeedBackList();
		request.setPageIndex(mCurpage);
		request.setPageSize(16);
		if (mIsRefresh){
			// Only a refresh deletes the cache for this request.
			request.delCache();
		}
		// Code 27 links this request to the case 27 branches in response, responseErro and
		// onRetry.
		viewAction(27, request);
	}
	// ---------------------------网络请求 end----------------------------//

	/*************************************************************************************************/

	// ---------------------------抽象方法实现 start----------------------------//

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_mycomplaints;
	}

	/**
	 * 初始化view
	 */
	private void initView() {

		// 设置标题栏
		setTitleBarTitle("我的投诉");
		// Here the retry listener and failure area are set before the adapter and list exist;
		// getMyFeedbackList is called only after initView returns.
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
		mAdapter = new MyComplaintsListAdapter(mActivity, new ArrayList<MyFeedBackListBean>());
		mPrlvComplaints.setMode(PullToRefreshBase.Mode.BOTH);
		mPrlvComplaints.setOnRefreshListener(this);
		mPrlvComplaints.setmCurPage(mCurpage);
		mPrlvComplaints.setmPageSize(16);
		mLvComplaints = mPrlvComplaints.getRefreshableView();
		mLvComplaints.setAdapter(mAdapter);
		mLvComplaints.setDivider(getResources().getDrawable(R.color.transparent));
		// The transparent divider is 15 high here, compared with 10 on the other list screens.
		mLvComplaints.setDividerHeight(15);
	}

	@Override
	protected int getBottomBarRightId() {

		return 0;
	}

	@Override
	public void responseErro(int what, ErrorBean errorBean) {

		switch (what) {

		case 27:

			// Only a failed load-more is rolled back: if page 4 fails, mCurpage goes back to 3.
			if (mIsRefresh == false) {
				mCurpage--;
				mPrlvComplaints.setmCurPage(mCurpage);
			}
			// Unlike the other list screens, the error path also waits 500 ms before completing
			// the indicator.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mPrlvComplaints.onRefreshComplete();
				}
			}, 500);

			// The server error's code is shown, and a retry from it reaches onRetry with 27.
			callFailureAction(what, errorBean.getCode());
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
		// Restarting at page 1 keeps the request and the list view in step.
		mCurpage = 1;
		mPrlvComplaints.setmCurPage(mCurpage);
		getMyFeedbackList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, boolean mIsLastPage) {
		// If the list view reports the last page, no request is sent and the page stays the same.
		if (!mIsLastPage) {
			// 加载更多
			mIsRefresh = false;
			mCurpage++;
			mPrlvComplaints.setmCurPage(mCurpage);
			getMyFeedbackList();
		}
	}

	@Override
	public void onRetry(int failureCode) {

		switch (failureCode) {
		case 27:
			// Re-fetches using the refresh flag; a load-more asks again for the page that failed.
			if (mIsRefresh == false) {
				// Example: page 4 failed and was rolled back to 3; the retry raises it back to 4.
				mCurpage++;
				mPrlvComplaints.setmCurPage(mCurpage);
			}
			getMyFeedbackList();
			break;
		default:
			break;

		}
	}

	// ---------------------------接口实现 end----------------------------//
	/*************************************************************************************************/
}
