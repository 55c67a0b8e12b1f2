/*
 * Lists foods as a pull-to-refresh waterfall of 16 per page, loading each page from the network
 * through request action 8 when connected and from the local MeishiBiz store otherwise. Response
 * action -10000 sets up the list and loads the first page. Both sources end in refe, which
 * replaces the list on refresh, appends on load-more and rolls the page back when a load-more is
 * empty. Two counters, the 1-based mCurPage for the network and the 0-based mCurPageLocal for
 * local data, always move together, and the widget is given whichever one matches the connection
 * at that moment.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.biz.MeishiBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.request.GetFoodsList;
import com.e3s3.smarttourismfz.android.view.adapter.FoodsListAdapter;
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

public class FoodsListView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>, OnRetryListener {
    private MeishiBiz mMeishiBiz;
    private Handler mHandler;
    @ViewInject(id = R.id.foods_list_pull_water_fall_flow)
    private PullToRefreshWaterfallFlow mPullWaterFallFlow;
    @ViewInject(click = "onClick", id = R.id.foods_list_to_top_widget)
    private ToTopWidget mToTopWidget;
    private MultiColumnListView mListView;
    private FoodsListAdapter mAdapter;
    private List<ItemBean> mFoods;
    /**
     * 0-based page for local queries, kept one below mCurPage so both name the same page, e.g. the
     * third page is mCurPage 3 and mCurPageLocal 2; this lets the source change between requests
     * without losing the position.
     */
    private int mCurPageLocal = 0;
    private int mCurPage = 1;
    /**
     * True for the first load and for pull-down, false for load-more; refe and the error and retry
     * handlers read it.
     */
    private boolean mIsRefresh = true;

    public FoodsListView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
        mFoods = new ArrayList<>();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_foods_list;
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
                getFoodsList();
                break;
            case 8:
                // Network pages arrive here after the delayed request, while local pages reach
                // refe directly from getLocalList.
                refe((List<ItemBean>) bean.getResult(), bean.getTotalNum());
                break;
        }
    }

    private void refe(List<ItemBean> fs, int totalNum) {
        // For local data the total counts the rows of the local pages so far, e.g. 32 for a full
        // second page, and 0 for an empty page.
        mPullWaterFallFlow.setmTotalNum(totalNum);
        if (fs != null && fs.size() > 0) {
            if (mIsRefresh) {
                mFoods.clear();
            }
            mFoods.addAll(fs);
            refresh();
        } else {
            // An empty load-more rolls back both counters, so the next pull-up asks for the same
            // page again from whichever source is used then.
            if (!mIsRefresh) {
                mCurPage--;
                mCurPageLocal--;
                mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
            }
            mPullWaterFallFlow.onRefreshComplete();
            if (mIsRefresh) {
                callFailureAction(8, "07");
            }
        }
    }

    @Override
    public void responseErro(int action, ErrorBean errorBean) {
        switch (action) {
            case 8:
                // Network failure takes the same rollback as an empty page, but an error tip is
                // shown for a load-more as well.
                if (!mIsRefresh) {
                    mCurPage--;
                    mCurPageLocal--;
                    mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
                }
                mPullWaterFallFlow.onRefreshComplete();
                callFailureAction(action, errorBean.getCode());
                break;
        }
    }

    @Override
    public void onRetry(int action) {
        switch (action) {
            case 8:
                // A failed refresh still has page 1 or 0, so it is simply reloaded; a failed
                // load-more goes through onPullUpToRefresh, which steps both counters forward
                // again after the rollback and so repeats the same page.
                if (mIsRefresh) {
                    getFoodsList();
                } else {
                    onPullUpToRefresh(mPullWaterFallFlow, false);
                }
                break;
        }
    }

    private void initView() {
        mMeishiBiz = new MeishiBiz();
        mHandler = new Handler();
        mAdapter = new FoodsListAdapter(mActivity, mFoods);
        setTitleBarTitle("特色美食");
        mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
        mPullWaterFallFlow.setOnRefreshListener(this);
        // Matches the starting counter values: page 1 online, page 0 offline.
        mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? 1 : 0);
        mPullWaterFallFlow.setmPageSize(16);
        mListView = mPullWaterFallFlow.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));
        mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // position indexes mFoods, the list the adapter was built with; mFoods is never
                // replaced, only cleared and refilled.
                IntentHelp.toFoodDetail(mActivity, mFoods.get(position));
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
        setOnRetryListener(this);
        callFailureAction(8888, "0000");
    }

    private void getFoodsList() {
        // The connection is checked on each load, so one pull can read from the network and the
        // next from local data.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            getDataNet();
        } else {
            getLocalList();
        }
    }

    private void getLocalList() {
        // The local query runs on the calling thread and returns its page directly; mCurPageLocal
        // 2 returning 5 rows gives a total of 37, and an empty or null result gives 0.
        List<ItemBean> ss = mMeishiBiz.getMeishiList(350100, mCurPageLocal, 16);
        refe(ss, ss == null || ss.isEmpty() ? 0 : mCurPageLocal * 16 + ss.size());
    }

    private void getDataNet() {
        // The request is built after 500 ms and reads mCurPage and mIsRefresh then; only refreshes
        // call delCache.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetFoodsList foodsList = new GetFoodsList();
                foodsList.setCityId(350100);
                foodsList.setPageIndex(mCurPage);
                foodsList.setPageSize(16);
                foodsList.setIsFeature(0);
                if (mIsRefresh) {
                    foodsList.delCache();
                }
                viewAction(8, foodsList);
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
            case R.id.foods_list_to_top_widget:
                toTop();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
        mIsRefresh = true;
        mCurPage = 1;
        mCurPageLocal = 0;
        mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
        getFoodsList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean isEnd) {
        // Once the widget reports the end through isEnd, nothing is requested and neither counter
        // moves.
        if (!isEnd) {
            mIsRefresh = false;
            mCurPage++;
            mCurPageLocal++;
            mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
            getFoodsList();
        }
    }
}
