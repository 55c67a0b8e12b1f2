/*
 * Shows a seller's coupons in a list that loads more on pull-up and opens a coupon's detail screen
 * when one is tapped. The framework's -10000 response builds the views and requests page 1. Each
 * page is requested as action 68 with mCurPage, and its reply or error comes back through response
 * or responseErro. mCurPage is shared by the pull listener and the success and failure paths: it
 * goes up before a load-more request and back down when that page fails or comes back empty.
 * initView must run before getCoupon, because it creates the Handler that every request is posted
 * on.
 */
package com.e3s3.smarttourismfz.android.view;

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
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.android.model.request.GetCoupon;
import com.e3s3.smarttourismfz.android.view.adapter.CouponListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class CouponListView extends BaseMainTopSuspendView implements AdapterView.OnItemClickListener, OnRetryListener{
    @ViewInject(id = R.id.pullListView_coupon_list)
    private PullToRefreshListView mPullListView;
    /**
     * Taken from mPullListView in initView, so it stays null until the -10000 response has
     * arrived.
     */
    private ListView mListView;
    /**
     * Holds the coupons of every page loaded so far; a page-1 reply replaces the contents and a
     * later page appends to them.
     */
    private List<CouponListBean> mCouponListBeanList = null;
    private CouponListAdapter mAdapter;
    private View mTopNullView;
    /**
     * The 1-based page of the latest request, copied to mPullListView with setmCurPage each time
     * it changes.
     */
    private int mCurPage = 1;
    /**
     * Sent as the seller id of every coupon request.
     */
    private String mEntertainmentId = "";
    private Handler mHandler;
    
    public CouponListView(AbsActivity activity, Class<?> mIndexActivityClass, String EntertainmentId) {
        super(activity, mIndexActivityClass);
        mEntertainmentId = EntertainmentId;
        mCouponListBeanList = new ArrayList<CouponListBean>();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_coupon_list_view;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            // The views must exist and mHandler must be created before the first request is
            // posted, so initView comes before getCoupon.
            case -10000:
                initView();
                getCoupon();
                break;
            case 68:
                getSuccess(responseBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
        case 68:
            // getFail calls refresh(), which calls discallFailureAction, so the failure state for
            // this error code is set afterwards in order to stay visible.
            getFail(error.getCause());
            callFailureAction(actionId,error.getCode());
            break;
        default:
            break;
    }
    }

    /**
     * 获取优惠券信息失败
     * @param str
     */
    private void getFail(String str) {
        ToastUtil.showQuickToast(mActivity, str);
        // The pull completes as after a success; the failure tip is shown right after this.
        refresh();
        // Only a load-more request moves the page forward, so stepping back lets the next pull ask
        // for the same page again; a failed page 1 stays at 1.
        if (mCurPage != 1) {
            mCurPage--;
            mPullListView.setmCurPage(mCurPage);
        }
    }

    /**
     * 初始化view 布局
     */
    private void initView() {
        mHandler = new Handler();
        setTitleBarTitle(getResources().getString(R.string.title_coupon));
        setOnRetryListener(this);
        // Shows the failure state with code "0000" before the first load; the first reply clears
        // it through refresh() or replaces it.
        callFailureAction(68, "0000");
        // 设置上拉加载
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 设置当前页
        mPullListView.setmCurPage(mCurPage);
        // 设置每页请求多少数据
        mPullListView.setmPageSize(16);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean noMoreData) {
                // When the widget reports that no pages are left, nothing is requested and
                // mCurPage stays as it is.
                if (!noMoreData) {
                    // 还有更多数据时加载下一页
                    mCurPage++;
                    mPullListView.setmCurPage(mCurPage);
                    getCoupon();
                }
            }
        });
        mListView = mPullListView.getRefreshableView();
        initHeadView();
    }

    /**
     * 初始化ListHeadView头部空的view
     */
    private void initHeadView() {
        // The blank header is inflated with no parent and becomes the first row of mListView,
        // ahead of any coupon.
        mTopNullView = LayoutInflater.from(mActivity).inflate(R.layout.layout_list_head_null_view, null);
        mListView.addHeaderView(mTopNullView);
    }

    /**
     * 获取数据
     */
    private void getCoupon() {
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                // The request is built inside the posted Runnable, so it reads mCurPage at the
                // moment it runs.
                GetCoupon request = new GetCoupon();
                request.setSellerId(mEntertainmentId);
                request.setPageIndex(mCurPage);
                viewAction(68, request);
            }
        });
    }

    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
        case 68:
            // 失败重新获取数据
            getCoupon();
            break;
        default:
            break;
    }
    }
    private void getSuccess(ResponseBean responseBean) {
        mPullListView.setmTotalNum(responseBean.getTotalNum());
        List<CouponListBean> couponListBeanList = (List<CouponListBean>) responseBean.getResult();
        // A null result and an empty page are both treated as having no data.
        if (couponListBeanList != null && couponListBeanList.size() > 0) {
            if (mCurPage == 1) {
                mCouponListBeanList.clear();
            }
            mCouponListBeanList.addAll(couponListBeanList);
            initListView();
        } else {
            if (mCurPage == 1) {
                callFailureAction(68, "07");
                // Returns before refresh(), because its discallFailureAction would hide the "07"
                // failure state that was just set.
                return;
            } else {
                // For example, if page 3 comes back empty, mCurPage drops back to 2, so the next
                // pull asks for page 3 again.
                mCurPage--;
                mPullListView.setmCurPage(mCurPage);
                ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.none_more_data));
            }
        }
        refresh();
    }
    /**
     * 初始化ListView数据
     */
    private void initListView() {
        // The adapter is created with the first non-empty page, and item clicks are enabled at the
        // same time; later pages hand the same list to initData.
        if (mAdapter == null) {
            mAdapter = new CouponListAdapter(mActivity, mCouponListBeanList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            mAdapter.initData(mCouponListBeanList);
        }
    }
    
    /**
     * 刷新ListView数据
     */
    private void refresh() {
        discallFailureAction();
        // 若正在刷新，则刷新完成
        if (mPullListView.isRefreshing()) {
            // onRefreshComplete is queued on the Handler, so it runs after the current callback
            // returns and not inside it.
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
        // The first two list positions are not coupons, and the header from initHeadView is among
        // them. So position 2 maps to adapter item 0 and position 5 to item 3; taps on positions 0
        // and 1 are ignored.
        int num = position - 2;
        if (num >= 0) {
            CouponListBean bean = mAdapter.getItem(num);
            IntentHelp.toCouponDetail(mActivity, bean);
        }
    }

}
