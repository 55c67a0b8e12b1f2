/*
 * Shows a two-column waterfall list of businesses for one product, paged 16 at a time. It starts
 * from a list handed in through setGoodBusinessesList. Pulling down reloads page 1 and pulling up
 * asks for the next page, both through a delayed request under action 22 whose result lands in
 * response. mCurPage and mIsRefresh are shared by the pull callbacks, the delayed request, the
 * response and error handlers and onRetry. Together these keep the page counter in step with what
 * was actually loaded.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodBusinessListBean;
import com.e3s3.smarttourismfz.android.model.request.GetGoodBusinessList;
import com.e3s3.smarttourismfz.android.view.adapter.GoodBusinessesListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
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
 * 商品(商家列表)
 */

public class GoodBusinessListView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener {

    @ViewInject(id = R.id.good_businesses_list_pull_water_fall_flow)
    private PullToRefreshWaterfallFlow mPullWaterFallFlow;

    @ViewInject(id = R.id.good_businesses_list_to_top_widget, click = "onClick")
    private ToTopWidget mToTopWidget;

    private GoodBusinessesListAdapter mAdapter;
    private MultiColumnListView mListView;

    private String mGoodId;

    /**
     * The adapter built in initView is given this list, and pages are cleared or appended to it in
     * place before notifyDataSetChanged.
     */
    private ArrayList<BusinessBean> mBusinesses = new ArrayList<BusinessBean>();

    private Handler mHandler;

    /**
     * 当前第几页
     */
    private int mCurPage = 1;

    /**
     * True for a pull-down reload and false for a pull-up page load. The response uses it to
     * choose between replacing and appending, and the error paths use it to decide whether to undo
     * the page increment.
     */
    private boolean mIsRefresh = true;

    public GoodBusinessListView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_good_businesses_list;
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

            case 22:
                // Replaces the starting total, which was only the size of the list handed in.
                mPullWaterFallFlow.setmTotalNum(responseBean.getTotalNum());
                GoodBusinessListBean goodBusiness = (GoodBusinessListBean) responseBean.getResult();
                {
                    List<BusinessBean> businesses = goodBusiness != null ? goodBusiness.getBusinesses() : null;
                    // Only a non-empty page changes the list. An empty refresh counts as a failure
                    // and shows tip "07".
                    if (businesses != null && businesses.size() > 0) {
                        if (mIsRefresh) {
                            mBusinesses.clear();
                        }
                        mBusinesses.addAll(businesses);
                        refresh();
                    } else {
                        // An empty next page gains nothing, so the counter steps back; for
                        // example, a pull-up that asked for page 3 and got nothing leaves mCurPage
                        // at 2.
                        if (!mIsRefresh) {
                            --mCurPage;
                            mPullWaterFallFlow.setmCurPage(mCurPage);
                        }
                        mPullWaterFallFlow.onRefreshComplete();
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
            case 22:
                // Same rollback as for an empty page: the failed page number is undone, so the
                // next pull-up asks for it again.
                if (!mIsRefresh) {
                    --mCurPage;
                    mPullWaterFallFlow.setmCurPage(mCurPage);
                }
                mPullWaterFallFlow.onRefreshComplete();
                callFailureAction(actionId, error.getCode());
                break;

        }
    }


    /**
     * 重试加载
     *
     * @param actionId identification
     */
    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 22:
                // Reapplies the increment that the error handler rolled back, so a retried pull-up
                // asks for the same page that failed. A retried reload keeps the counter, which a
                // pull-down left at 1.
                if (!mIsRefresh) {
                    ++mCurPage;
                    mPullWaterFallFlow.setmCurPage(mCurPage);
                }
                getGoodBusinessesList();
                break;
        }
    }

    public void setGoodId(String id) {
        mGoodId = id;
    }

    /**
     * Replaces the list reference. initView gives the adapter whichever list is held at that
     * moment, so this must be called before the -10000 callback for these items to show.
     */
    public void setGoodBusinessesList(ArrayList<BusinessBean> businesses) {
        mBusinesses = businesses;
    }

    private void initView() {
        setOnRetryListener(this);
        // A tip is shown under action 8888 while the list is wired up, and discallFailureAction at
        // the end of this method removes it again.
        callFailureAction(8888, "0000");

        mHandler = new Handler();

        mAdapter = new GoodBusinessesListAdapter(mActivity, mBusinesses);

        setTitleBarTitle("商家");
        mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
        mPullWaterFallFlow.setOnRefreshListener(this);
        mPullWaterFallFlow.setmCurPage(mCurPage);
        mPullWaterFallFlow.setmPageSize(16);
        // Until the first server response, the total is just the number of businesses handed in.
        mPullWaterFallFlow.setmTotalNum(mBusinesses.size());//商家总数

        mListView = mPullWaterFallFlow.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));
        mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // position indexes mBusinesses directly, so the adapter's rows must stay in the
                // same order as this list.
                IntentHelp.toFGBusinessDetail(mActivity, mBusinesses.get(position));
            }
        });
        mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(PLA_AbsListView absListView, int scrollState) {

                switch (scrollState) {
                    case PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The back-to-top widget is shown each time scrolling comes to rest.
                        mToTopWidget.show();
                        break;
                }
            }

            @Override
            public void onScroll(PLA_AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        discallFailureAction();
    }

    private void getGoodBusinessesList() {
        // The request is built inside the runnable, so it uses mCurPage and mIsRefresh as they are
        // when it runs 500 ms later, not when it was posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetGoodBusinessList getGoodBusinessList = new GetGoodBusinessList();
                getGoodBusinessList.setPageIndex(mCurPage);
                getGoodBusinessList.setPageSize(16);
                getGoodBusinessList.setProductId(mGoodId);
                if (mIsRefresh) {
                    // Only a pull-down reload calls delCache; page loads leave the cache alone.
                    getGoodBusinessList.delCache();
                }
                viewAction(22, getGoodBusinessList);
            }
        }, 500L);
    }

    private void refresh() {
        discallFailureAction();
        mAdapter.notifyDataSetChanged();
        mPullWaterFallFlow.onRefreshComplete();
    }

    private void toTop() {
        if (!mListView.isStackFromBottom()) {
            mListView.setStackFromBottom(true);
        }
        mListView.setStackFromBottom(false);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.good_businesses_list_to_top_widget:
                toTop();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
        mIsRefresh = true;
        // A pull-down always restarts at page 1. The list itself is only cleared once a non-empty
        // page arrives, so a failed reload keeps the old items on screen.
        mCurPage = 1;
        mPullWaterFallFlow.setmCurPage(mCurPage);
        getGoodBusinessesList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean isEnd) {
        // When the pull view reports the end, no request is made and the counter stays where it
        // is.
        if (!isEnd) {
            mIsRefresh = false;
            ++mCurPage;
            mPullWaterFallFlow.setmCurPage(mCurPage);
            getGoodBusinessesList();
        }
    }
}
