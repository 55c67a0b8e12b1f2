/*
 * Shows the activities the user joined as a pull-to-refresh list, 16 items per page. When response
 * receives -10000, initView builds the list and adapter, and then page 1 is requested under code
 * 26. Pulling down reloads page 1 and replaces the rows; pulling up requests the next page and
 * appends it. The pull callbacks, the response and error handlers and onRetry all share mCurPage
 * and mIsRefresh. The flag left by the last pull decides whether results replace or append, and
 * whether the page number is rolled back.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.PersonMvListBean;
import com.e3s3.smarttourismfz.android.model.request.GetPersonMvList;
import com.e3s3.smarttourismfz.android.view.adapter.MyActionsListAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**************************
 * 我参加的活动界面
 **************************/
public class MyActionsView extends BaseMainView implements
		PullToRefreshBase.OnRefreshListener2<ListView> , OnRetryListener{

	// ---------------------成员变量 start-----------------------//
	@ViewInject(id = R.id.prlv_actions)
	private PullToRefreshListView mPrlvActions;
	private ListView mLvActions;
	private MyActionsListAdapter mAdapter;
	/**
	 * Page index sent with each request, starting at 1; every change is also pushed to the list
	 * view through setmCurPage.
	 */
	private int mCurPage = 1;
	/**
	 * True after a pull-down, meaning replace the rows and drop the cache. False after a pull-up,
	 * meaning append the rows and roll back the page on an empty result or an error.
	 */
	private boolean mIsRefresh = true; // 是否刷新

	/**************************************************************************************************/
	// ---------------------------构造方法----------------------------//
	public MyActionsView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	public void response(int what, ResponseBean resp) {

		switch (what) {

		case -10000:
			initView();
			getMyActionsList();
			break;

		case 26:
			// The total count is updated on every code-26 response, whether or not it carries
			// rows.
			mPrlvActions.setmTotalNum(resp.getTotalNum());
			List<PersonMvListBean> personMvListBean = (List<PersonMvListBean>) resp
					.getResult();
			if (personMvListBean != null && personMvListBean.size() > 0) {
				if (mIsRefresh) {
					// A refresh clears the old rows first, so page 1 replaces the list instead of
					// being added below it.
					mAdapter.clearDatas();
				}
				mAdapter.addDatas(personMvListBean);
				mAdapter.notifyDataSetChanged();
				discallFailureAction();
			} else {
				// An empty page 1 shows the failure view with code "07". An empty later page keeps
				// the rows and steps back: if page 4 is empty, mCurPage returns to 3, so the next
				// pull-up asks for 4 again.
				if (mIsRefresh) {
					callFailureAction(what, "07");
				}
				if (mIsRefresh == false) {
					mCurPage--;
					mPrlvActions.setmCurPage(mCurPage);
				}
			}

			// onRefreshComplete runs 500 ms later on the looper of the thread that created this
			// Handler, on both the data and the empty path.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mPrlvActions.onRefreshComplete();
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
	 * 获取我参加的活动列表
	 */
	private void getMyActionsList() {
		GetPersonMvList request = new GetPersonMvList();
		request.setPageIndex(mCurPage);
		request.setPageSize(16);
		if (mIsRefresh) {
			// Only a refresh deletes this request's cache; load-more requests leave it as is.
			request.delCache();
		}
		// Code 26 links this request to the case 26 branches in response, responseErro and
		// onRetry.
		viewAction(26, request);
	}
	// ---------------------------网络请求 end----------------------------//

	/*************************************************************************************************/

	// ---------------------------抽象方法实现 start----------------------------//
	/**
	 * 初始化view
	 */
	private void initView() {

		// 设置标题栏
		setTitleBarTitle("我参加的活动");

		mAdapter = new MyActionsListAdapter(mActivity,
				new ArrayList<PersonMvListBean>());
		mPrlvActions.setMode(PullToRefreshBase.Mode.BOTH);
		mPrlvActions.setOnRefreshListener(this);
		mPrlvActions.setmCurPage(mCurPage);
		mPrlvActions.setmPageSize(16);
		mLvActions = mPrlvActions.getRefreshableView();

		// 设置分隔线
		mLvActions.setDivider(getResources().getDrawable(
				R.color.transparent));
		mLvActions.setDividerHeight(10);
		mLvActions.setAdapter(mAdapter);
		// onRetry handles 26, the code the list handlers pass to callFailureAction.
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
	}
	@Override
	protected int getMiddleLayoutId() {

		return R.layout.activity_myactions;
	}
	@Override
	public void responseErro(int what, ErrorBean errorBean) {

		switch (what) {

		case 26:

			// Undoes the increment from onPullUpToRefresh: if loading page 3 fails, mCurPage goes
			// back to 2.
			if (mIsRefresh == false) {
				mCurPage--;
				mPrlvActions.setmCurPage(mCurPage);
			}

			// On error the refresh indicator is completed at once, not after 500 ms as on success.
			closeLoadingDialog();
			mPrlvActions.onRefreshComplete();
			
			callFailureAction(what, errorBean.getCode());
			break;

		default:
			break;
		}

	}

	@Override
	protected int getBottomBarRightId() {

		return 0;
	}
	// ---------------------------抽象方法实现 end----------------------------//

	/*************************************************************************************************/
	// ---------------------------接口实现 start----------------------------//
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		mIsRefresh = true;
		// Resetting to 1 makes both the request and the list view start over from the first page.
		mCurPage = 1;
		mPrlvActions.setmCurPage(mCurPage);
		getMyActionsList();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView, boolean mIsLastPage) {

		// If the list view reports the last page, no request is sent and mCurPage is unchanged.
		if (!mIsLastPage) {
			// 加载更多
			mIsRefresh = false;
			mCurPage++;
			mPrlvActions.setmCurPage(mCurPage);
			getMyActionsList();

		}
	}

	@Override
	public void onRetry(int failureCode) {

		switch (failureCode) {
		case 26:
			// Re-sends with the current refresh flag; a load-more moves on again past the rolled-back page.
			if (mIsRefresh == false) {
				// Example: page 3 failed and was rolled back to 2; the retry raises it to 3 again
				// before sending.
				mCurPage++;
				mPrlvActions.setmCurPage(mCurPage);
			}
			getMyActionsList();
			break;
		default:
			break;

		}

	}

	// ---------------------------接口实现 end----------------------------//
	/*************************************************************************************************/
}
