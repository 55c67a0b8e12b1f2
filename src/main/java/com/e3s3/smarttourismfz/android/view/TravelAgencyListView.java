/*
 * Shows a paged list of SellerTravelBean items fetched through request action 66, adding each new
 * page as the user pulls from the end. Action -10000 sets up the pull list and its header and then
 * asks for page 1. Replies to action 66 go to getSuccess or getFail, which adjust the page counter
 * and end the refresh spinner. mCurPage is shared by these paths: the refresh listener raises it
 * before a request, and an empty or failed later page lowers it again so the next pull asks for
 * the same page. Tapping a data row opens TravelAgencyDetailActivity with that item.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.TravelAgencyDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.SellerTravelBean;
import com.e3s3.smarttourismfz.android.model.request.GetSellerTravel;
import com.e3s3.smarttourismfz.android.view.adapter.TravelAgencyAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TravelAgencyListView extends BaseMainTopSuspendView implements AdapterView.OnItemClickListener, OnRetryListener {

    /**
     * Holds every page received so far. It is cleared only when page 1 comes back with data, and
     * the adapter is refilled from it.
     */
    private List<SellerTravelBean> mSellerTravelBeanList = null;
    private Handler mHandler;

    private ListView mListView;
    private View mTopNullView;
    private TravelAgencyAdapter mAdapter;

    @ViewInject(id = R.id.activity_travel_agency_list_view_pullListView)
    private PullToRefreshListView mPullListView;

    /**
     * 1-based index of the page last requested. Each change is copied into mPullListView through
     * setmCurPage so the widget's paging stays in step.
     */
    private int mCurPage = 1;

    public TravelAgencyListView(AbsActivity activity, Class<?> mIndexActivityClass) {
        super(activity, mIndexActivityClass);
        mSellerTravelBeanList = new ArrayList<SellerTravelBean>();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_travel_agency_list_view;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            // initView must run before getSellerTravel, because getSellerTravel posts to mHandler,
            // which initView creates.
            case -10000:
                initView();
                getSellerTravel();
                break;
            case 66:
                getSuccess(responseBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 66:
                getFail(error.getCause());
                callFailureAction(actionId, error.getCode());
                break;
            default:
                break;
        }
    }

    private void getFail(String msg) {
        ToastUtil.showQuickToast(mActivity, msg);
        refresh();
        // Page 1 is never rolled back. For a later page, a failure undoes the increment: if page 3
        // fails, mCurPage goes back to 2, so the next pull asks for page 3 again.
        if (mCurPage != 1) {
            --mCurPage;
            mPullListView.setmCurPage(mCurPage);
        }
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    private void initView() {
        mHandler = new Handler();
        setTitleBarTitle("主题旅游");
        setOnRetryListener(this);
        // This failure action is raised before the first request. refresh() clears it later
        // through discallFailureAction.
        callFailureAction(66, "0000");

        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullListView.setmCurPage(mCurPage);
        // Must match setPageSize(10) in getSellerTravel. The widget and the request then count
        // pages the same way.
        mPullListView.setmPageSize(10);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isend) {
                // The page advances and a request is sent only when isend is false.
                if (!isend) {
                    ++mCurPage;
                    mPullListView.setmCurPage(mCurPage);
                    getSellerTravel();
                }
            }
        });
        mListView = mPullListView.getRefreshableView();
        initHeadView();
    }

    private void initHeadView() {
        mTopNullView = LayoutInflater.from(mActivity).inflate(R.layout.layout_list_head_null_view, null);
        mListView.addHeaderView(mTopNullView);
    }


    private void getSellerTravel() {
        // The request is posted through mHandler, so it runs after the current callback returns
        // and not inside it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GetSellerTravel getSellerTravel = new GetSellerTravel();
                // City id and seller type are fixed. Only the page index changes between requests.
                getSellerTravel.setCityId(350100);
                getSellerTravel.setSellerType("1207");
                getSellerTravel.setPageIndex(mCurPage);
                getSellerTravel.setPageSize(10);
                viewAction(66, getSellerTravel);
            }
        });
    }


    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 66:
                getSellerTravel();
                break;
            default:
                break;
        }
    }

    private void getSuccess(ResponseBean responseBean) {
        // The server's total count goes to the widget on every reply, including empty ones.
        mPullListView.setmTotalNum(responseBean.getTotalNum());
        List<SellerTravelBean> sellerTravelBeanList = (List<SellerTravelBean>) responseBean.getResult();
        if (sellerTravelBeanList != null && sellerTravelBeanList.size() > 0) {
            // Page 1 replaces the list and later pages append to it. A pull-to-refresh therefore
            // adds items, while a fresh start from page 1 resets them.
            if (mCurPage == 1) mSellerTravelBeanList.clear();
            mSellerTravelBeanList.addAll(sellerTravelBeanList);
            initListView();
        } else {
            // An empty page 1 raises failure code "07" and returns before refresh(), so the
            // failure state stays on screen. An empty later page undoes the increment and shows a
            // "no more data" toast.
            if (mCurPage == 1) {
                callFailureAction(66, "07");
                return;
            }
            --mCurPage;
            mPullListView.setmCurPage(mCurPage);
            ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.none_more_data));
        }
        refresh();
    }

    private void initListView() {
        if (mAdapter == null) {
            mAdapter = new TravelAgencyAdapter(mActivity, mSellerTravelBeanList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            // The adapter is given the whole accumulated list each time, not just the new page.
            mAdapter.clearDatas();
            mAdapter.addDatas(mSellerTravelBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }


    private void refresh() {
        discallFailureAction();
        // onRefreshComplete is posted, not called directly, so it runs after the current response
        // handling finishes.
        if (mPullListView.isRefreshing()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPullListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are not data rows, and one of them is mTopNullView. Position 2 maps to
        // adapter item 0.
        if (position < 2) return;
        SellerTravelBean sellerTravelBean = mAdapter.getItem(position - 2);
        mActivity.startActivity(new Intent(mActivity, TravelAgencyDetailActivity.class).putExtra("TravelAgency", sellerTravelBean));
    }
}
