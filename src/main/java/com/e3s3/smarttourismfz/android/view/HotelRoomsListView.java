/*
 * Shows a hotel's room types as a paged pull-to-refresh list and opens a room's detail screen when
 * a row is tapped. Action -10000 builds the list once. After that, pulling down or up posts a
 * delayed request (action 20), and its reply arrives in response or responseErro. mIsRefresh and
 * mCurPage are shared by the pull handlers, the request builder and the reply handlers: a
 * pull-down replaces the rows starting from page 1, and a pull-up appends the next page.
 * setHotelId and setHotelRoomsList must be called before initView, because the adapter captures
 * mRooms there.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.HotelRoomDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelRoomsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.android.model.request.GetHotelRoomsList;
import com.e3s3.smarttourismfz.android.view.adapter.HotelRoomsListAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 房型列表
 * 
 *
 */
public class HotelRoomsListView extends BaseMainTopSuspendView implements PullToRefreshBase.OnRefreshListener2<ListView>,OnRetryListener{
	
	@ViewInject(id=R.id.hotel_rooms_list_pull_list_view)
	private PullToRefreshListView mPullToRefreshListView;
	
	private ListView mListView;
	private HotelRoomsListAdapter mAdapter;
	/**
	 * Backing list shared with the adapter and the click handler. It is cleared and refilled in
	 * place, so the adapter keeps seeing the same object.
	 */
	private ArrayList<RoomBean> mRooms = new ArrayList<RoomBean>();
	
	/**
	 * True for a pull-down reload and false for a pull-up page load. It decides whether a reply
	 * replaces or appends rows, and whether a failed page number is rolled back.
	 */
	private boolean mIsRefresh = true;
	private int mCurPage = 1;
	private String mHotelId;
	private Handler mHandler;
	
	public HotelRoomsListView(AbsActivity activity, Class<?> mIndexActivityClass) {
		super(activity, mIndexActivityClass);
		
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_hotel_rooms_list;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId){
		case -10000:
			initView();
			break;
		case 20:
			// The total from the reply is handed to the list widget, together with the page number
			// and page size set elsewhere.
			mPullToRefreshListView.setmTotalNum(responseBean.getTotalNum());
			
			HotelRoomsListBean hotelRoom = (HotelRoomsListBean) responseBean.getResult();
			{
				List<RoomBean> rs = null != hotelRoom ? hotelRoom.getRooms() : null;
				if(null != rs && 0 < rs.size()){
					if(mIsRefresh){
						mRooms.clear();
					}
					mRooms.addAll(rs);
					
					refresh();
					
				}else{
					// An empty page after a pull-up undoes the increment. For example, a failed
					// pull-up from page 1 to page 2 leaves mCurPage at 1, so the next pull-up asks
					// for page 2 again. Only an empty pull-down reports failure "07".
					if (!mIsRefresh) {
						mCurPage--;
						mPullToRefreshListView.setmCurPage(mCurPage);
					}
					mPullToRefreshListView.onRefreshComplete();
					if (mIsRefresh) {
						callFailureAction(actionId, "07");
					}
				}
			}
			
			
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 20:
			// Same rollback as for an empty reply, then the error code is passed to the failure
			// display, which can lead back to onRetry.
			if (!mIsRefresh) {
				mCurPage--;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			mPullToRefreshListView.onRefreshComplete();
			callFailureAction(actionId, error.getCode());
			break;
		}
	}


	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 20:
			// Re-applies the increment that the error path undid, so the retry asks for the same
			// page that failed. A pull-down retry stays on page 1.
			if (!mIsRefresh) {
				mCurPage++;
				mPullToRefreshListView.setmCurPage(mCurPage);
			}
			getHotelRoomsList();
			break;
		}
		
	}
	
	public void setHotelId(String hotelId) {
		this.mHotelId = hotelId;
	}

	/**
	 * Replaces the list reference instead of copying into it, so it only takes effect if called
	 * before initView hands mRooms to the adapter.
	 */
	public void setHotelRoomsList(ArrayList<RoomBean> mRooms) {
		this.mRooms = mRooms;
	}

	private void initView(){
		setOnRetryListener(this);
		callFailureAction(0x22b8, "0000");
		
		// The handler is created here, so getHotelRoomsList only works after action -10000 has run
		// initView.
		mHandler = new Handler();
		
		setTitleBarTitle("房型");
		
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setmCurPage(mCurPage);
		// Page size 16 matches the size sent in getHotelRoomsList, so the widget and the request
		// count pages the same way.
		mPullToRefreshListView.setmPageSize(16);
		
		// Until the first reply arrives, the total is the number of rooms preset through
		// setHotelRoomsList, or 0 if none were set.
		mPullToRefreshListView.setmTotalNum(mRooms.size());
		
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.color.transparent));
		mListView.setDividerHeight(10);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent = new Intent(mActivity, HotelRoomDetailActivity.class);
				// Subtracts one from the list position to index into mRooms, treating the
				// ListView's first row as not being a room.
				intent.putExtra("Room", mRooms.get(position-1));
				mActivity.startActivity(intent);
			}
		});
		
		mAdapter = new HotelRoomsListAdapter(mActivity, mRooms);
		mListView.setAdapter(mAdapter);
		discallFailureAction();
	}
	
	private void getHotelRoomsList() {
		
		// The request is built inside the delayed runnable, so it reads mCurPage and mIsRefresh as
		// they stand 500 ms later.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// 执行请求
				GetHotelRoomsList request = new GetHotelRoomsList();
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setHotelId(mHotelId);
				
				// A pull-down deletes the request's cache so page 1 is fetched fresh.
				if (mIsRefresh) {
					request.delCache();
				}
				viewAction(20, request);
			}
		}, 500);
	}

	private void refresh() {
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mIsRefresh = true;
		mCurPage = 1;
		mPullToRefreshListView.setmCurPage(mCurPage);

		getHotelRoomsList();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, boolean noMoreData) {
		// When the widget reports no more data, nothing is requested and the page counter stays
		// where it is.
		if (!noMoreData) {
			mIsRefresh = false;
			mCurPage++;
			mPullToRefreshListView.setmCurPage(mCurPage);
			
			getHotelRoomsList();
		}
	}
}
