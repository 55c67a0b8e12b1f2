/*
 * Shows the signed-in user's uploaded travel notes in a paged pull-to-refresh list filtered by a
 * status given at construction, and deletes notes on request. Action -10002 builds the list and
 * starts the first fetch, which goes out as action 45 through getMyUploadList; pulling down resets
 * to page 1 and replaces the rows, pulling up asks for the next page and appends. mCurPage and
 * mIsRefresh are shared by the pull callbacks, the response handlers and retry, so a load-more
 * that returns nothing or fails steps the page back. A delete goes out as action 52, and its
 * success handler finds the row again by the stored note id.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;
import com.e3s3.smarttourismfz.android.model.request.DelTravel;
import com.e3s3.smarttourismfz.android.model.request.GetTravelList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.MyUploadListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyUploadFragmentView extends BaseFragmentView implements
		PullToRefreshBase.OnRefreshListener2<ListView>, OnRetryListener,
		AdapterView.OnItemClickListener {

	/**
	 * Injected from the layout, so it is only usable once the view is inflated; initView and every
	 * later method rely on that.
	 */
	@ViewInject(id = R.id.prlv_myupload_travel_notes)
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mLvMyUploadTravelNotes;
	private MyUploadListAdapter mAdapter;
	/**
	 * 1-based page index sent as pageIndex; kept in step with the list widget through setmCurPage
	 * after each change.
	 */
	private int mCurPage = 1;
	/** 当前请求列表： true:刷新列表 false加载更多 */
	private boolean mIsRefresh = true;
	private Handler mHandler;
	/**
	 * Status filter sent with every list request; it is fixed for this view's lifetime.
	 */
	private int mStatus = 0;
	/**
	 * Adapter index of the row whose delete succeeded, found from mDelTravelId at that moment.
	 */
	private int mDelTag;
	/** Id of the travel note whose delete is in flight. */
	private String mDelTravelId;

	/**
	 * 构造
	 * 
	 * @param absFragementBase
	 */
	public MyUploadFragmentView(AbsFragment absFragementBase, int status) {
		super(absFragementBase);
		this.mStatus = status;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void response(final int actionId, ResponseBean<T> responseBean) {
		switch (actionId) {
		case -10002: {
			initView();
			getMyUploadList();
			break;
		}
		case 45: {
			// The total count is passed to the list widget, which uses it with the page size of 16
			// to decide whether all rows are loaded and pass isLoadedAll to onPullUpToRefresh.
			mPullToRefreshListView.setmTotalNum(responseBean.getTotalNum());
			List<TravelNotesListBean> travelNotesListList = (List<TravelNotesListBean>) responseBean
					.getResult();
			if (travelNotesListList != null && travelNotesListList.size() > 0) {

				// 刷新成功清理缓存
				if (mIsRefresh) {// 刷新列表
					// Only a pull-down clears old rows, so page 1 replaces the list while later
					// pages append.
					mAdapter.clearDatas();
				}
				mAdapter.addDatas(travelNotesListList);
				mAdapter.notifyDataSetChanged();

				// 提示成功
				discallFailureAction();
			} else {// 无数据
				if (mIsRefresh) {
					// An empty first page shows the failure view with code "07"; an empty later
					// page keeps the rows already shown.
					callFailureAction(actionId, "07");
				}

				// 数据返回为空,非刷新列表时,页码恢复旧值
				if (!mIsRefresh) {
					// Undoes the increment from onPullUpToRefresh, e.g. page 3 shown, pull up asks
					// for 4, nothing comes back, so the index returns to 3.
					mCurPage--;
					mPullToRefreshListView.setmCurPage(mCurPage);
				}
			}

			// Ends the pull indicator half a second later on a fresh Handler, on both the data and
			// no-data paths.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mPullToRefreshListView.onRefreshComplete();
				}
			}, 500);

			break;
		}
		case 52: {
			ToastUtil.showToast(mActivity, "删除成功");
			// 定位删除的item: the rows may have changed since the request. If several rows match, the
			// last one wins.
			mDelTag = -1;
			for (int i = 0; i < mAdapter.getList().size(); i++) {
				if (mDelTravelId != null && mDelTravelId.equals(mAdapter.getList().get(i).getId())) {
					mDelTag = i;
				}
			}
			// mDelTag stays -1 when no row has the id, for example if a refresh already dropped
			// it, and nothing is removed.
			if (mDelTag >= 0) {
				mAdapter.getList().remove(mDelTag);
			}
			mAdapter.notifyDataSetChanged();
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Redraws the rows so the adapter can change its delete buttons; it does nothing before
	 * initView has created the adapter or while the list is empty.
	 */
	public void setDelBtnVisi() {
		if (mAdapter != null && mAdapter.getCount() > 0) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/** 获取我的行程笔记 */
	private void getMyUploadList() {
		// The request is built inside the delayed task, so it uses the values of mCurPage and
		// mIsRefresh 222 ms later, not at call time.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				GetTravelList request = new GetTravelList();
				// Without login info no user id is set on the request.
				if (LoginInfoDP.getLoginInfoBean() != null) {
					request.setUserID(LoginInfoDP.getLoginInfoBean()
							.getUserInfo().getUserId());
				}

				request.setPageIndex(mCurPage);
				// Must match the page size given to the list widget in initView, or its loaded-all
				// check drifts from what the server sends.
				request.setPageSize(16);
				request.setStatus(mStatus);
				if (mIsRefresh) {
					// A pull-down clears the request's cache so page 1 is fetched fresh.
					request.delCache();
				}
				viewAction(45, request);
			}
		}, 222);
	}

	/** 删除行程笔记  */
	public void delStrategy(String travelId) {
		// The id is kept so the success handler can find the row by id instead of by a position
		// that may have shifted.
		mDelTravelId = travelId;
		DelTravel request = new DelTravel();
		request.setTravelId(travelId);
		viewAction(52, request);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_myupload_travel_notes;
	}

	private void initView() {
		mHandler = new Handler();

		// 设置重试点击监听
		setOnRetryListener(this);
		callFailureAction(8888, "0000");

		// 设置刷新模式
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Both widget and fragment start on page 1; each later page change updates both.
		mPullToRefreshListView.setmCurPage(mCurPage);
		mPullToRefreshListView.setmPageSize(16);
		mPullToRefreshListView.setOnRefreshListener(this);

		// listView初始化，设置适配器
		mLvMyUploadTravelNotes = mPullToRefreshListView.getRefreshableView();
		mLvMyUploadTravelNotes.setDivider(getResources().getDrawable(
				R.color.transparent));
		mLvMyUploadTravelNotes.setDividerHeight((int) getResources()
				.getDimension(R.dimen.my_near_item_margin));
		// Starts with an empty list; rows arrive only through the action 45 handler.
		mAdapter = new MyUploadListAdapter(mActivity, mFragement,
				new ArrayList<TravelNotesListBean>(), true);

		mLvMyUploadTravelNotes.setAdapter(mAdapter);

		mLvMyUploadTravelNotes.setOnItemClickListener(this);

	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

		switch (actionId) {

		case 45: {
			// 请求失败,非刷新列表时,页码恢复旧值
			if (!mIsRefresh) {
				// Same rollback as the empty-page case, so a retry or next pull asks for the same
				// page again.
				mCurPage--;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mPullToRefreshListView.onRefreshComplete();
				}
			}, 500);
			callFailureAction(actionId, error.getCode());
			break;
		}
		case 52: {
			// The error's cause is added to the failure toast.
			ToastUtil.showToast(mActivity, "删除失败" + error.getCause());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onRetry(int actionId) {

		switch (actionId) {
		case 45: {
			// Re-applies the increment undone by the failure handler, e.g. 3 back to 4, so the
			// retry fetches the page that failed; a pull-down retry stays on page 1.
			if (!mIsRefresh) {
				mCurPage += 1;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			getMyUploadList();
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Marks the next response as a replacement so the handler clears old rows.
		mIsRefresh = true;

		mCurPage = 1;
		mPullToRefreshListView.setmCurPage(mCurPage);

		getMyUploadList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView,
			boolean isLoadedAll) {
		// When the widget reports every row loaded, no request is made and the page index stays
		// put.
		if (!isLoadedAll) {
			mIsRefresh = false;

			mCurPage += 1;
			mPullToRefreshListView.setmCurPage(mCurPage);

			getMyUploadList();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is shifted down by one, so row position 1 maps to adapter item 0; the note's id
		// is then passed to IntentHelp.toTravelUpload.
		TravelNotesListBean travelNotesBean = mAdapter
				.getItem(position - 1);
		IntentHelp.toTravelUpload(mActivity, travelNotesBean.getId());
	}

}
