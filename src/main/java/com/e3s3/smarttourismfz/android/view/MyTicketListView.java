/*
 * Lists the logged-in user's ticket orders 10 at a time, loading the next page when the user pulls
 * from the end. The -10000 response runs initView, which wires the pull listener and adds a header
 * row for totals, then fetches page 1. Each action 58 response goes to getSuccess: page 1 replaces
 * the list and rewrites the header counts, and later pages are appended. An empty later page, or
 * an error, steps mCurPage back so that the next pull asks for the same page again. Tapping a row
 * opens the detail screen with request code 1105, and an OK result reloads from page 1.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderItemBean;
import com.e3s3.smarttourismfz.android.model.request.GetOrderList;
import com.e3s3.smarttourismfz.android.view.adapter.MyOrderAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的门票【门票列表】
 */
public class MyTicketListView extends BaseMainTopSuspendView implements
		AdapterView.OnItemClickListener, OnRetryListener {

	@ViewInject(id = R.id.prlv_order_list)
	private PullToRefreshListView mPrlvOrderList;
	private ListView mListView;
	private TextView mTvContent;

	/**
	 * The same list object is handed to the adapter and refilled in place, so the adapter always
	 * sees the current rows.
	 */
	private List<OrderItemBean> mOrderItemBeanList = null;

	private MyOrderAdapter mAdapter;
	/**
	 * Page being requested, starting at 1. It is mirrored into the widget through setmCurPage
	 * after every change.
	 */
	private int mCurPage = 1;
	private Handler mHandler;

	public MyTicketListView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		mOrderItemBeanList = new ArrayList<OrderItemBean>();
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_order_management;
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
			getOrderList();
			break;
		case 58:
			getSuccess(responseBean);
			break;
		}
	}

	/**
	 * 获取成功
	 * 
	 * @param responseBean
	 */
	@SuppressWarnings("unchecked")
	private void getSuccess(ResponseBean responseBean) {
		mPrlvOrderList.setmTotalNum(responseBean.getTotalNum());

		List<OrderItemBean> orderItemBeanList = (List<OrderItemBean>) responseBean
				.getResult();

		// 返回的结果不为空
		if (orderItemBeanList != null && orderItemBeanList.size() > 0) {
			// Page 1 (first load, retry or reload after the detail screen) drops the old rows
			// before the new ones are added. Only page 1 updates the header counts.
			if (mCurPage == 1) {
				mOrderItemBeanList.clear();

				setTopCount(responseBean);
			}

			mOrderItemBeanList.addAll(orderItemBeanList);
			initListView();
			refresh();

		} else { // 返回的结果为空
			/*
			 * 如果为第一页，表明没有数据，清空列表； 如果不为第一页，则表明没有下一页数据，记录当前页为上次页数，不再加载页数
			 */
			if (mCurPage != 1) {
				// For example, a pull to page 3 that comes back empty sets mCurPage back to 2, so
				// the next pull requests page 3 again.
				mCurPage--;
				mPrlvOrderList.setmCurPage(mCurPage);

				ToastUtil.showQuickToast(mActivity, getResources()
						.getString(R.string.none_more_data));
				refresh();
				return;
			} else {
				mOrderItemBeanList.clear();
				initListView();
				refresh();
			}
		}
	}

	/**
	 * 刷新listview
	 */
	private void refresh() {
		discallFailureAction();

		if (mPrlvOrderList.isRefreshing()) {
			// Posted to the Handler created in initView, so onRefreshComplete runs after the
			// current callback returns.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mPrlvOrderList.onRefreshComplete();
				}

			});

		}
	}

	/**
	 * 填充listview数据
	 */
	private void initListView() {
		// The adapter is created once, and that is when the item-click listener is attached. Later
		// calls only give it the rows again.
		if (mAdapter == null) {
			mAdapter = new MyOrderAdapter(mOrderItemBeanList, mActivity);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this);
		} else {
			mAdapter.initData(mOrderItemBeanList);
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

		switch (actionId) {
		case 58:
			getFail(error.getCause());

			callFailureAction(actionId, error.getCode());
			break;
		}
	}

	/**
	 * 获取失败
	 * 
	 * @param msg
	 */
	private void getFail(String msg) {
		ToastUtil.showQuickToast(mActivity, msg);
		// The pull completes as after a success; the failure tip is shown right after this.
		refresh();

		// Undoes the increment made when the pull started, so the failed page is asked for again
		// on the next pull.
		if (mCurPage != 1) {
			mCurPage--;

			mPrlvOrderList.setmCurPage(mCurPage);
		}
	}

	/**
	 * 设置顶部漂浮栏总数
	 * 
	 * @param responseBean
	 */
	private void setTopCount(ResponseBean responseBean) {
		StringBuffer sb = new StringBuffer();
		// Built only from the page-1 response, so these counts are not refreshed while paging.
		sb.append("门票总数(").append(responseBean.getDds()).append(")")
				.append("  待使用(").append(responseBean.getDfh()).append(")")
				.append("  已完成(").append(responseBean.getYwc()).append(")");
		
		mTvContent.setText(sb.toString());
	}

	private void initView() {
		setTitleBarTitle("我的门票");

		mHandler = new Handler();

		setOnRetryListener(this);
		callFailureAction(58, "0000");

		// Only pulling from the end triggers a load; reloading from page 1 goes through onRetry or
		// onActivityResult.
		mPrlvOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPrlvOrderList.setmCurPage(mCurPage);
		// Must match the page size sent in getOrderList, which is also 10.
		mPrlvOrderList.setmPageSize(10);
		mPrlvOrderList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView,
							boolean isNoneData) {

						// When the widget reports there is no more data, nothing is requested and
						// the page number stays the same.
						if (!isNoneData) {
							mCurPage++;

							mPrlvOrderList.setmCurPage(mCurPage);
							getOrderList();
						}
					}
				});

		mListView = mPrlvOrderList.getRefreshableView();
		initHeaderView();
	}

	private void initHeaderView() {
		View viewHeaderOrderCount = LayoutInflater.from(mActivity).inflate(
				R.layout.layout_header_order_count, null);
		mTvContent = (TextView) viewHeaderOrderCount
				.findViewById(R.id.layout_header_order_count_tv_content);

		// This header takes list position 0, which onItemClick has to skip.
		mListView.addHeaderView(viewHeaderOrderCount);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 顺序为listview头布局、补齐控件 ！
		if (position - 2 >= 0) {
			OrderItemBean orderItemBean = mAdapter.getItem(position - 2);

			IntentHelp.toMyTicketDetail(mActivity,
					orderItemBean.getOrderItemChildBeanList().get(0)
							.getSellerName(), orderItemBean.getOrderNo(),
					1105);
		}
	}

	@Override
	public void onRetry(int actionId) {

		switch (actionId) {
		case 58:
			// A retry always starts again from page 1, so getSuccess clears the list and rewrites
			// the header.
			mCurPage = 1;
			mPrlvOrderList.setmCurPage(mCurPage);
			getOrderList();
			break;
		}
	}

	/**
	 * 获取订单列表
	 */
	protected void getOrderList() {
		GetOrderList getOrderList = new GetOrderList();

		getOrderList.setCreateBy(String.valueOf(LoginInfoDP.getLoginInfoBean()
				.getUserInfo().getUserId()));
		getOrderList.setPageIndex(mCurPage);
		getOrderList.setPageSize(10);

		viewAction(58, getOrderList);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 详情页修改了订单状态后重新加载列表
		if (resultCode == -1) {
			switch (requestCode) {
			case 1105:
				mCurPage = 1;
				mPrlvOrderList.setmCurPage(mCurPage);
				getOrderList();
				break;
			}
		}
	}

}
