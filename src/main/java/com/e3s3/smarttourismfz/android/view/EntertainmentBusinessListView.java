/*
 * Shows a facility list in a multi-column waterfall. Pulling down reloads page 1, and pulling up
 * appends the next page of 16. The first list comes from setEntertainmentFacilitysList, so
 * initView shows it without making a request. Later pages are requested as action 24 with mCurPage
 * and the id from setEntertainment, and their replies come back through response or responseErro.
 * mIsRefresh records which pull started the request; it decides whether results replace or append,
 * whether the cache is dropped and whether mCurPage steps back on failure.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.EntertainmentBusinessDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.EntertainmentBusinessListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.android.model.request.GetEntertainmentBusinessList;
import com.e3s3.smarttourismfz.android.view.adapter.EntertainmentBusinessesListAdapter;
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

/**
 * 项目列表
 *
 */
public class EntertainmentBusinessListView extends BaseMainView
	implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener {
	@ViewInject(id = R.id.entertainment_businesses_list_pull_water_fall_flow)
	private PullToRefreshWaterfallFlow mPullWaterFallFlow;
	private MultiColumnListView mListView;
	private EntertainmentBusinessesListAdapter mAdapter;
	
	@ViewInject(click = "onClick", id = R.id.entertainment_businesses_list_to_top_widget)
	private ToTopWidget mToTopWidget;
	private Handler mHandler;
	
	private String mEntertainmentId;
	
	/**
	 * response() edits this list in place and refresh() only notifies the adapter, so
	 * setEntertainmentFacilitysList must run before initView for the adapter to be built on the
	 * list it supplies.
	 */
	private ArrayList<FacilityBean> mFacilitys = new ArrayList<FacilityBean>();
	
	/**
	 * The 1-based page of the latest request, copied to the widget with setmCurPage.
	 */
	private int mCurPage = 1;
	/**
	 * True after a pull-down, when page 1 replaces the rows; false after a pull-up, when the page
	 * is appended.
	 */
	private boolean mIsRefresh = true;
	
	public EntertainmentBusinessListView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_entertainment_businesses_list;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
			case -10000:
				initView();
				break;
			case 24:
				EntertainmentBusinessListBean entertainmentBusinessListBean = (EntertainmentBusinessListBean) responseBean.getResult();
				{
					mPullWaterFallFlow.setmTotalNum(responseBean.getTotalNum());
					// A null result bean is treated like an empty page.
					List<FacilityBean> facilitysList = entertainmentBusinessListBean != null ? entertainmentBusinessListBean.getFacilitys() : null;
					if (facilitysList != null && facilitysList.size() > 0) {
						if (mIsRefresh) {
							mFacilitys.clear();
						}
						mFacilitys.addAll(facilitysList);
						refresh();
					} else {
						// An empty load-more page steps the counter back so the same page is asked
						// for again; for example, 3 goes back to 2.
						if (!mIsRefresh) {
							mCurPage --;
							mPullWaterFallFlow.setmCurPage(mCurPage);
						}
						mPullWaterFallFlow.onRefreshComplete();
						// Only an empty page-1 reload shows the "07" failure state; an empty later
						// page just ends the pull.
						if (mIsRefresh) {
							callFailureAction(actionId,"07");
						}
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
			case 24:
				// Undoes the increment made by onPullUpToRefresh before the failure state appears.
				if (!mIsRefresh) {
					mCurPage --;
					mPullWaterFallFlow.setmCurPage(mCurPage);
				}
				mPullWaterFallFlow.onRefreshComplete();
				callFailureAction(actionId,error.getCode());
				break;
			default:
				break;
		
		}
	}
	
	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
			case 24:
				// Re-applies the increment that responseErro undid: page 2 fails, goes back to 1,
				// and the retry asks for 2 again. After a pull-down, the page stays at 1.
				if (!mIsRefresh) {
					mCurPage ++;
					mPullWaterFallFlow.setmCurPage(mCurPage);
				}
				getEntertainmentBusinessesList();
				break;

			default:
				break;
		}
	}

	public void setEntertainment(String id) {
		mEntertainmentId = id;
	}
	public void setEntertainmentFacilitysList(ArrayList<FacilityBean> facilitys) {
		mFacilitys = facilitys;
	}
	
	private void initView() {
		setOnRetryListener(this);
		// Shows a failure state with action id 8888, which the discallFailureAction at the end of
		// initView clears.
		callFailureAction(8888, "0000");
		
		mHandler = new Handler();
		mAdapter = new EntertainmentBusinessesListAdapter(mActivity, mFacilitys);
		
		setTitleBarTitle("项目");
		mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
		mPullWaterFallFlow.setOnRefreshListener(this);
		mPullWaterFallFlow.setmCurPage(mCurPage);
		mPullWaterFallFlow.setmPageSize(16);
		// The total starts at the size of the supplied list; each reply to action 24 replaces it
		// with the total from the response.
		mPullWaterFallFlow.setmTotalNum(mFacilitys.size());
		mListView = mPullWaterFallFlow.getRefreshableView();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(getResources().getDrawable(R.color.transparent));
		
		mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mActivity, EntertainmentBusinessDetailActivity.class);
				// The tapped position is used directly as the index into mFacilitys, with no
				// header offset.
				intent.putExtra("Facility", mFacilitys.get(position));
				mActivity.startActivity(intent);
			}
		});
		
		mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
				switch (scrollState) {
				// 滚动停止
				case 0:
					// The to-top widget is shown each time scrolling stops; nothing in this class
					// hides it again.
					mToTopWidget.show();
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onScroll(PLA_AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		discallFailureAction();
	}
	
	/**
	 * 获取数据
	 */
	private void getEntertainmentBusinessesList() {
		// The request is built 500 ms later inside the Runnable, so it reads the mCurPage and
		// mIsRefresh values that the pull handlers have just set.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetEntertainmentBusinessList request = new GetEntertainmentBusinessList();
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setPlayId(mEntertainmentId);
				// Only a pull-down drops the request's cache, so page 1 is fetched again; pull-up
				// requests keep it.
				if (mIsRefresh) {
					request.delCache();
				}
				viewAction(24, request);
			}
		}, 500L);
		
	}
	
	/**
	 * 刷新数据
	 */
	private void refresh() {
		discallFailureAction();
		// The rows have already been changed in mFacilitys, so the adapter is told to redraw and
		// then the pull indicator is closed.
		mAdapter.notifyDataSetChanged();
		mPullWaterFallFlow.onRefreshComplete();
	}
	
	/**
	 * 回到列表顶部
	 */
	private void toTop() {
		// Switching stack-from-bottom on and then off makes the list lay itself out again from its
		// first row.
		if(!mListView.isStackFromBottom()){
			mListView.setStackFromBottom(true);
	    }
		mListView.setStackFromBottom(false);
	}
	
	/**
	 * 跳转到顶部按钮
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.entertainment_businesses_list_to_top_widget:
			toTop();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
		// 下拉刷新，重新拉取第一页数据
		mIsRefresh = true;
		mCurPage = 1;
		mPullWaterFallFlow.setmCurPage(mCurPage);
		getEntertainmentBusinessesList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean noMoreData) {
		// When the widget reports that no pages are left, nothing is requested and mCurPage and
		// mIsRefresh keep their values.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage ++;
			mPullWaterFallFlow.setmCurPage(mCurPage);
			getEntertainmentBusinessesList();
		}
	}
}
