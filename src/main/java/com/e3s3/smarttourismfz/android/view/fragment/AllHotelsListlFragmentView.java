/*
 * Shows a paged, pull-to-refresh list of hotels that comes from a network request when connected
 * and from the local database otherwise. Action -10002 arriving at response first builds the views
 * and then loads the first page. Pull-down, pull-up and the filter widget each set the shared page
 * counters and filter fields, then call getAllHotelsList. Results, whether from the action-5
 * response or the local query, all pass through refe, which replaces or appends rows in the list
 * the adapter shows, or rolls back a failed page step.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.biz.HotelBiz;
import com.e3s3.smarttourismfz.android.model.orm.HotelDao;
import com.e3s3.smarttourismfz.android.model.request.GetHotelsList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.AllHotelsListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.imp.OnViewReadyListener;
import com.e3s3.smarttourismfz.common.widget.FilterDialog;
import com.e3s3.smarttourismfz.common.widget.StFilterWidget;
import com.e3s3.smarttourismfz.common.widget.TipView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AllHotelsListlFragmentView extends BaseFragmentView implements
		PullToRefreshBase.OnRefreshListener2<ListView>, OnRetryListener {

	@ViewInject(id = R.id.all_hotels_list_pull_list_view)
	private PullToRefreshListView mPullToRefreshListView;
	
	@ViewInject(id = R.id.all_hotels_list_tip_view)
	private TipView mTipView;
	
	@ViewInject(id = R.id.all_hotels_list_llyt_filter)
	private LinearLayout mLlytFilter;
	
	private HotelBiz mHotelBiz;

	private AllHotelsListAdapter mAdapter;
	/**
	 * The adapter holds this same list object, so rows are changed in place and never replaced by
	 * a new list.
	 */
	private List<HotelBean> mHotels = new ArrayList<HotelBean>();
	private ListView mListView;
	private Handler mHandler;
	
	//查询条件
	//分页
	private int mCurPageLocal = 0;
	/**
	 * The network page is 1-based while the local page (above) is 0-based; both move together, and
	 * the list view is given whichever matches the current connectivity.
	 */
	private int mCurPage = 1;
	//是否是刷新请求
	private boolean mIsRefresh = true;
	//星级, 11 means no star filter
	private int mStar = 11;
	//区域Id
	private int mAreaId;
	/**
	 * Empty means no ordering; getLocalList understands only the LIKES, STARS and PRICE values
	 * with _ASC or _DESC, and treats any other value as unordered.
	 */
	private String mOrderBy = "";
	
	private StFilterWidget mFilterWidget;

	public AllHotelsListlFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getRightLayoutId() {
		return R.layout.fragment_all_hotels_list;
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
		switch (actionId) {
		case 5:
			refe((List<HotelBean>) responseBean.getResult(),responseBean.getTotalNum());
			break;
		case -10002:
			initView();
			getAllHotelsList();
			break;

		default:
			break;
		}
	}
	
	/**
	 * A non-empty page replaces the rows on a refresh and is appended on a pull-up. An empty page
	 * undoes the page step that onPullUpToRefresh made, so a later pull-up asks for the same page
	 * again, and on a refresh it hides the list and shows the tip view.
	 */
	private void refe(List<HotelBean> hotels,int totalNum){
		mPullToRefreshListView.setmTotalNum(totalNum);
		if (hotels != null && hotels.size() > 0) {
			if (mIsRefresh) {
				mHotels.clear();
			}
			mHotels.addAll(hotels);
			refresh();
		} else {
			if (!mIsRefresh) {
				mCurPage--;
				mCurPageLocal--;
				mPullToRefreshListView.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			}
			mPullToRefreshListView.onRefreshComplete();
			if (mIsRefresh) {
				mPullToRefreshListView.setVisibility(View.GONE);
				mTipView.setVisibility(View.VISIBLE);
				mTipView.setOnRetryAction(5);
				mTipView.setTip("07");
			}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 5:
			// Only a pull-up advanced the counters, so only then are they stepped back, e.g.
			// network page 3 returns to 2.
			if (!mIsRefresh) {
				mCurPage--;
				mCurPageLocal --;
				mPullToRefreshListView.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			}
			mPullToRefreshListView.onRefreshComplete();
			mTipView.setOnRetryAction(actionId);
			mTipView.setTip(error.getCode());

		default:
			break;
		}
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 5:
			getAllHotelsList();
			break;
		default:
			break;
		}
	}

	private void initView() {
		
		// The Handler made here is used by getDataNet, so initView must run before any load.
		mHotelBiz = new HotelBiz();
		mHandler = new Handler();
		mAdapter = new AllHotelsListAdapter(mActivity, mHotels);
		
		mFilterWidget = new StFilterWidget(mActivity);
		mFilterWidget.setOnViewReadyListener(new OnViewReadyListener() {
			
			@Override
			public void onViewReady() {
				mLlytFilter.addView(mFilterWidget,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				mFilterWidget.setOnFilterListener(new FilterDialog.OnFilterListener() {
					
					@Override
					public void onFilter(FilterDialog filterDialog, Object filterData) {
						// The widget's selected tag index says which filter the dialog result
						// applies to.
						int selected = mFilterWidget.getSelected();
						FilterBean fb = (FilterBean) filterData;
						mFilterWidget.setTagTextAt(selected, fb.getFilter());
						// 0: stars, 1: area, 2: order by
						switch (selected) {
							case 0:
								try {
									// A non-numeric id is caught and leaves the previous star or
									// area value in place.
									mStar = Integer.valueOf(fb.getId());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								break;
							case 1:
								try {
									mAreaId = Integer.valueOf(fb.getId());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								break;
							case 2:
								mOrderBy = fb.getId();
								break;

							default:
								break;
						}
						// Any filter change restarts from the first page and replaces the current
						// rows.
						mIsRefresh = true;
						mCurPage = 1;
						mCurPageLocal = 0;
						getAllHotelsList();
					}
				});
			}
		});
		
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
		// The page size 16 is repeated in the network request and the local query, and the three
		// must stay equal for paging to line up.
		mPullToRefreshListView.setmPageSize(16);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDividerHeight(10);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the pull-to-refresh header
				IntentHelp.toHotelDetail(mActivity, mHotels.get(position - 1));
			}
		});

		mTipView.setOnRetryListener(this);
		mTipView.setTip("0000");

	}
	
	private void getAllHotelsList(){
		if (NetworkUtil.isNetworkConnected(mActivity)) {
			getDataNet();
		} else {
			getLocalList();
		}
	}

	private void getLocalList() {
		Property property = null;
		boolean isAsc = false;
		// Any value other than the six known ones leaves the property null and the order
		// descending.
		if (mOrderBy.equals("")) {
			property = null;
		} else if (mOrderBy.equals("LIKES_DESC")) {
			property = HotelDao.Properties.likes;
			isAsc = false;
		}else if (mOrderBy.equals("LIKES_ASC")) {
			property = HotelDao.Properties.likes;
			isAsc = true;
		} else if (mOrderBy.equals("STARS_DESC")) {
			property = HotelDao.Properties.star;
			isAsc = false;
		}else if (mOrderBy.equals("STARS_ASC")) {
			property = HotelDao.Properties.star;
			isAsc = true;
		} else if (mOrderBy.equals("PRICE_DESC")) {
			property = HotelDao.Properties.price;
			isAsc = false;
		}else if (mOrderBy.equals("PRICE_ASC")) {
			property = HotelDao.Properties.price;
			isAsc = true;
		}
		
		// The local query is given the 0-based page and a page size of 16, e.g. page 2 reads rows
		// 32 to 47.
		List<HotelBean> hotels = mHotelBiz.getScenicAreasByAreaIdStarOrder(mAreaId, mStar, property, isAsc, mCurPageLocal, 16);
		// Locally the total counts the rows of the earlier pages too, so paging goes on while pages
		// come back full. An empty page gives 0, which ends the paging.
		refe(hotels, hotels == null || hotels.isEmpty() ? 0 : mCurPageLocal * 16 + hotels.size());
	}

	private void getDataNet() {
		// The request is built inside the Runnable, so it uses the page and filter fields as they
		// are 500 ms later, not when this method was called.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				GetHotelsList request = new GetHotelsList();
				request.setCityId(350100);
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setIsFeature(0);
				// The star value 11 sends no star at all.
				if (11 != mStar) {
					request.setStar(mStar);
				}
				request.setDivisionId(mAreaId);
				request.setOrderBy(mOrderBy);
				// Only a refresh calls delCache on the request; pull-up pages are sent without it.
				if (mIsRefresh) {
					request.delCache();
				}
				viewAction(5, request);
			}
		}, 500);
	}

	private void refresh() {
		mPullToRefreshListView.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.GONE);
		mAdapter.notifyDataSetChanged();
		// Jumping to the top only on a refresh keeps the scroll position when a pull-up appends
		// rows.
		if (mIsRefresh) {
			mListView.setSelection(0);
		}
		mPullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets both counters to their first page before loading, and tells the list view the
		// page that matches current connectivity.
		mIsRefresh = true;
		mCurPage = 1;
		mCurPageLocal = 0;
		mPullToRefreshListView.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
		getAllHotelsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView,
			boolean noMoreData) {
		// When the list view reports no more data, nothing is requested and the counters stay as
		// they are.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage++;
			mCurPageLocal++;
			mPullToRefreshListView.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
			getAllHotelsList();
		}
	}
}
