/*
 * Shows the businesses for one food as a pull-to-refresh waterfall list that starts from a list
 * handed in by the caller and loads further pages of 16 through request action 17. The caller
 * supplies the food id and first page with setFoodId and setFoodBusinessesList; response action
 * -10000 then runs initView, which wires the adapter to that list without fetching anything.
 * Pulling down refetches page 1 and replaces the list, and pulling up fetches the next page and
 * appends it. mCurPage and mIsRefresh are shared by the pull callbacks, the delayed request and
 * the response, error and retry handlers, which roll the page back when a load-more brings
 * nothing.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.model.bean.response.FoodBusinessListBean;
import com.e3s3.smarttourismfz.android.model.request.GetFoodBusinessList;
import com.e3s3.smarttourismfz.android.view.adapter.FoodBusinessesListAdapter;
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

public class FoodBusinessListView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener {
    private Handler mHandler;
    @ViewInject(id = R.id.food_businesses_list_pull_water_fall_flow)
    private PullToRefreshWaterfallFlow mPullWaterFallFlow;
    @ViewInject(click = "onClick", id = R.id.food_businesses_list_to_top_widget)
    private ToTopWidget mToTopWidget;
    private MultiColumnListView mListView;
    private FoodBusinessesListAdapter mAdapter;
    private ArrayList<BusinessBean> mBusinesses;
    /**
     * Starts at 1 because page 1 arrives through setFoodBusinessesList. A pull-down resets it to
     * 1, and a pull-up advances it before the request goes out.
     */
    private int mCurPage = 1;
    /**
     * True while the latest request is a pull-down refresh and false for a load-more; the
     * response, error and retry handlers read it to choose between replacing and appending and to
     * decide whether to roll mCurPage back. It starts true, so a retry before any pull refetches
     * page 1.
     */
    private boolean mIsRefresh = true;
    /**
     * Sent as the food id of every page request; it stays null unless setFoodId is called.
     */
    private String mFoodId;

    public FoodBusinessListView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
        mBusinesses = new ArrayList<>();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_food_businesses_list;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int action, ResponseBean bean) {
        switch (action) {
            case -10000:
                initView();
                break;
            case 17:
                FoodBusinessListBean fgBusinessesBean = (FoodBusinessListBean) bean.getResult();
                {
                    // The server's total is passed to the widget on every response, whether the
                    // page is empty or not.
                    mPullWaterFallFlow.setmTotalNum(bean.getTotalNum());
                    List<BusinessBean> bs = fgBusinessesBean != null ? fgBusinessesBean.getBusinesses() : null;
                    // A non-empty page replaces the list on refresh and extends it on load-more.
                    // An empty refresh counts as a failure with tip code "07".
                    if (bs != null && bs.size() > 0) {
                        if (mIsRefresh) {
                            mBusinesses.clear();
                        }
                        mBusinesses.addAll(bs);
                        refresh();
                    } else {
                        // An empty load-more steps the page back: a pull-up from page 2 to 3 that
                        // returns nothing puts mCurPage back to 2, so the next pull-up asks for
                        // page 3 again.
                        if (!mIsRefresh) {
                            mCurPage--;
                            mPullWaterFallFlow.setmCurPage(mCurPage);
                        }
                        mPullWaterFallFlow.onRefreshComplete();
                        if (mIsRefresh) {
                            callFailureAction(action, "07");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void responseErro(int action, ErrorBean errorBean) {
        switch (action) {
            case 17:
                // Same rollback as an empty load-more, so onRetry can step forward again; unlike
                // an empty page, a failed load-more also reports the error code.
                if (!mIsRefresh) {
                    mCurPage--;
                    mPullWaterFallFlow.setmCurPage(mCurPage);
                }
                mPullWaterFallFlow.onRefreshComplete();
                callFailureAction(action, errorBean.getCode());
                break;
        }
    }

    @Override
    public void onRetry(int action) {
        switch (action) {
            case 17:
                // A failed load-more rolled the page back, so it is stepped forward again and a
                // retry repeats exactly the request that failed.
                if (!mIsRefresh) {
                    mCurPage++;
                    mPullWaterFallFlow.setmCurPage(mCurPage);
                }
                getFoodBusinessesList();
                break;
        }
    }


    public void setFoodId(String foodId) {
        this.mFoodId = foodId;
    }

    /**
     * Must be called before response -10000, because initView hands this list object to the
     * adapter; a later replacement would leave the adapter showing the old list while item clicks
     * index into the new one.
     */
    public void setFoodBusinessesList(ArrayList<BusinessBean> businesses) {
        this.mBusinesses = businesses;
    }

    private void initView() {
        setOnRetryListener(this);
        callFailureAction(8888, "0000");
        mHandler = new Handler();
        mAdapter = new FoodBusinessesListAdapter(mActivity, mBusinesses);
        setTitleBarTitle("商家");
        mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
        mPullWaterFallFlow.setOnRefreshListener(this);
        mPullWaterFallFlow.setmCurPage(mCurPage);
        mPullWaterFallFlow.setmPageSize(16);
        // Seeds the widget's total with the size of the list handed in, e.g. 16 for a full first
        // page, until the first response 17 replaces it with the server's total.
        mPullWaterFallFlow.setmTotalNum(mBusinesses.size());
        mListView = mPullWaterFallFlow.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));
        mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // position indexes mBusinesses, the same list object the adapter was built with.
                IntentHelp.toFGBusinessDetail(mActivity, mBusinesses.get(position));
            }

        });
        mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
                // 0: scrolling has stopped
                if (scrollState == 0) {
                    mToTopWidget.show();
                }
            }

            @Override
            public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        discallFailureAction();
    }

    private void getFoodBusinessesList() {
        // The request is built when the 500 ms delay ends, so it reads mCurPage and mIsRefresh as
        // they are then, not as they were at the pull. Only refresh requests call delCache;
        // load-more requests go out without it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetFoodBusinessList businessList = new GetFoodBusinessList();
                businessList.setPageIndex(mCurPage);
                businessList.setPageSize(16);
                businessList.setFoodId(mFoodId);
                if (mIsRefresh) {
                    businessList.delCache();
                }
                viewAction(17, businessList);
            }

        }, 500);
    }

    private void refresh() {
        discallFailureAction();
        mAdapter.notifyDataSetChanged();
        mPullWaterFallFlow.onRefreshComplete();
    }

    // Toggling stack-from-bottom jumps the list back to its first item
    private void toTop() {
        if (!mListView.isStackFromBottom()) {
            mListView.setStackFromBottom(true);
        }
        mListView.setStackFromBottom(false);
    }

    /**
     * Bound by name through the click attribute of the ViewInject annotation on mToTopWidget, so
     * renaming it breaks the to-top button.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.food_businesses_list_to_top_widget:
                toTop();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
        // Page 1 is fetched again with delCache, and response 17 clears the list before adding the
        // result.
        mIsRefresh = true;
        mCurPage = 1;
        mPullWaterFallFlow.setmCurPage(mCurPage);
        getFoodBusinessesList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean isEnd) {
        // Once the widget reports the end through isEnd, nothing is requested and the page counter
        // stays as it is.
        if (!isEnd) {
            mIsRefresh = false;
            mCurPage++;
            mPullWaterFallFlow.setmCurPage(mCurPage);
            getFoodBusinessesList();
        }
    }

}
