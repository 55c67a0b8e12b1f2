/*
 * Shows a scenic-area list in a two-column waterfall view that loads 16 items per page and can be
 * filtered by star rating, area and sort order. Rows come from the network request with action 4
 * when a connection exists, or otherwise from the local database through ScenicAreaBiz. Both
 * sources end in refe, which either replaces or appends to mScenicAreas depending on mIsRefresh.
 * The page counters, mIsRefresh and the filter fields are shared state: the filter, pull-up and
 * pull-down handlers set them first, and only then call getAllScenicAreas. initView must run
 * before any load, because it creates the handler, the biz object and the adapter.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.ScenicAreaDao;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.model.request.GetScenicAreasList;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.ScenicAreasListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.imp.OnViewReadyListener;
import com.e3s3.smarttourismfz.common.widget.FilterDialog;
import com.e3s3.smarttourismfz.common.widget.StFilterWidget;
import com.e3s3.smarttourismfz.common.widget.TipView;
import com.e3s3.smarttourismfz.common.widget.ToTopWidget;
import com.e3s3.smarttourismfz.common.widget.waterfallflow.PullToRefreshWaterfallFlow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 全部景区列表
 */
public class AllScenicAreasListlFragmentView extends BaseFragmentView implements
        PullToRefreshBase.OnRefreshListener2<MultiColumnListView>,
        OnRetryListener, View.OnClickListener {

    /**
     * Filled only after the filter widget reports it is ready, so it stays empty until then.
     */
    @ViewInject(id = R.id.all_scenic_areas_list_llyt_filter)
    private LinearLayout mLlytFilter;
    @ViewInject(id = R.id.all_scenic_areas_list_pull_water_fall_flow)
    private PullToRefreshWaterfallFlow mPullWaterFallFlow;

    /**
     * Not injected: initView takes it from mPullWaterFallFlow as the refreshable view.
     */
    private MultiColumnListView mListView;

    @ViewInject(id = R.id.all_scenic_areas_list_tip_view)
    private TipView mTipView;

    @ViewInject(id = R.id.all_scenic_areas_list_rlyt_content)
    private RelativeLayout mRlytContent;
    @ViewInject(click = "onClick", id = R.id.all_scenic_areas_list_to_top_widget)
    private ToTopWidget mToTopWidget;

    private ScenicAreasListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so the code changes it in place and then
     * notifies the adapter. Item clicks index into it by position.
     */
    private ArrayList<ScenicAreaBean> mScenicAreas = new ArrayList<>();

    private ScenicAreaBiz mScenicAreaBiz;
    private Handler mHandler;

    private StFilterWidget mFilterWidget;
    /**
     * mStarTexts and mStarIds are parallel arrays: initView pairs them by index into FilterBeans.
     * For example, index 1 pairs "5A" with id "3".
     */
    private String[] mStarTexts = new String[]{"全部", "5A", "4A", "3A", "其他"};
    private String[] mStarIds = new String[]{"11", "3", "2", "1", "0"};
    private ArrayList<FilterBean> mStarFilters = new ArrayList<FilterBean>();
    /**
     * The empty id is the default order. getLocalList compares mOrderBy against these entries by
     * index, so the order of this array and mOrderByTexts must stay in step with it.
     */
    private String[] mOrderByIds = new String[]{"", "LIKES_DESC", "LIKES_ASC", "STARS_DESC", "STARS_ASC"};
    private String[] mOrderByTexts = new String[]{"默认排序", "热度从高到低", "热度从低到高", "评价从高到低", "评价从低到高"};
    private ArrayList<FilterBean> mOrderByFilters = new ArrayList<FilterBean>();
    private int mAreaId;// 景区区域id
    private int mStar = 11;// 景区星级，11表示全部
    private String mOrderBy = "";// 排序类型
    /**
     * Offline paging counts from 0, while mCurPage counts from 1 for the network. Every page
     * change moves both counters together, so either one is correct whichever source the next load
     * uses.
     */
    private int mCurPageLocal = 0;// 当前页——本地


    /**
     * 当前页
     */
    private int mCurPage = 1;
    /**
     * When true, the next successful result replaces the list. When false, it is appended as a
     * further page, and a failure rolls both page counters back.
     */
    private boolean mIsRefresh = true;

    public AllScenicAreasListlFragmentView(AbsFragment absFragementBase) {
        super(absFragementBase);
    }


    @Override
    protected int getRightLayoutId() {
        return R.layout.fragment_all_scenic_areas_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void response(int actionId, ResponseBean<T> responseBean) {
        switch (actionId) {
            // Action -10002 builds the views and listeners and then starts the first load.
            // initView must come first, because getAllScenicAreas uses the handler and biz object
            // it creates.
            case -10002:
                initView();
                getAllScenicAreas();
                break;
            case 4:
                // Network result for the action 4 request; its total count drives the pull view's
                // paging.
                refe((List<ScenicAreaBean>) responseBean.getResult(), responseBean.getTotalNum());
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 4:
                // A failed load-more undoes the increment made in onPullUpToRefresh, so the next
                // pull asks for the same page again.
                if (!mIsRefresh) {
                    --mCurPage;
                    --mCurPageLocal;
                    // The pull view is given whichever counter matches the current connection
                    // state: the 1-based one online, the 0-based one offline.
                    mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
                }
                mPullWaterFallFlow.onRefreshComplete();
                // Sets up the tip view so its retry returns action 4 to onRetry, which reloads
                // with the current filters and page.
                mTipView.setOnRetryAction(actionId);
                mTipView.setTip(error.getCode());
                break;
        }

    }

    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 4:
                getAllScenicAreas();
                break;
        }
    }

    private void initView() {
        mScenicAreaBiz = new ScenicAreaBiz();
        mHandler = new Handler();
        mAdapter = new ScenicAreasListAdapter(mActivity, mScenicAreas);

        // Wraps each label/id pair in a FilterBean. The widget's dialog later hands one of these
        // back as filterData.
        int starsSize = mStarTexts.length;
        for (int i = 0; i < starsSize; i++) {
            FilterBean fb = new FilterBean();
            fb.setId(mStarIds[i]);
            fb.setFilter(mStarTexts[i]);
            mStarFilters.add(fb);
        }

        int orderBysSize = mOrderByTexts.length;
        for (int i = 0; i < orderBysSize; i++) {
            FilterBean fb = new FilterBean();
            fb.setId(mOrderByIds[i]);
            fb.setFilter(mOrderByTexts[i]);
            mOrderByFilters.add(fb);
        }

        mFilterWidget = new StFilterWidget(mActivity);
        // The widget is added to the layout and given its filters only inside this callback, so it
        // must not be used before then.
        mFilterWidget.setOnViewReadyListener(new OnViewReadyListener() {

            @Override
            public void onViewReady() {
                mLlytFilter.addView(mFilterWidget,
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // Tab 0 gets the star filters and tab 2 the sort filters. No list is set for tab 1
                // here, even though onFilter handles tab 1 as the area id.
                mFilterWidget.setFiltersAt(0, mStarFilters);
                mFilterWidget.setFiltersAt(2, mOrderByFilters);
                mFilterWidget
                        .setOnFilterListener(new FilterDialog.OnFilterListener() {

                            @Override
                            public void onFilter(FilterDialog filterDialog,
                                                 Object filterData) {
                                // The selected tab decides which criterion the chosen FilterBean
                                // updates. Its label is also shown on that tab.
                                int selected = mFilterWidget.getSelected();
                                FilterBean fb = ((FilterBean) filterData);
                                mFilterWidget.setTagTextAt(selected, fb.getFilter());
                                switch (selected) {
                                    case 0:
                                        try {
                                            // If the id does not parse, the exception is printed
                                            // and mStar keeps its earlier value. The reload below
                                            // still runs.
                                            mStar = Integer.valueOf(fb.getId());
                                        } catch (NumberFormatException e1) {
                                            e1.printStackTrace();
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
                                }
                                // Any filter change restarts from the first page in both counters
                                // and replaces the list.
                                mIsRefresh = true;
                                mCurPage = 1;
                                mCurPageLocal = 0;
                                getAllScenicAreas();
                            }
                        });
            }
        });
        // Only the pull-from-end gesture is enabled; onPullUpToRefresh uses it to load more pages.
        mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullWaterFallFlow.setOnRefreshListener(this);
        // Matches the starting values of mCurPage (1) and mCurPageLocal (0).
        mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? 1 : 0);
        // Must equal the 16 used in getDataNet and getLocalList. The pull view is given it
        // together with the total count and current page.
        mPullWaterFallFlow.setmPageSize(16);
        mListView = mPullWaterFallFlow.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));
        mListView
                .setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(PLA_AdapterView<?> parent,
                                            View view, int position, long id) {
                        // position indexes mScenicAreas directly, which holds because the adapter
                        // is backed by that same list.
                        IntentHelp.toScenicAreaDetailTicket(
                                mActivity,
                                false,
                                mScenicAreas.get(position).getScenicId(),
                                "",
                                mScenicAreas.get(position));
                    }
                });
        mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
                // 滚动停止时显示回到顶部按钮
                if (scrollState == 0) {
                    mToTopWidget.show();
                }
            }

            @Override
            public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mTipView.setOnRetryListener(this);
        // Initial tip code shown before the first result arrives; refresh hides the tip once data
        // is shown.
        mTipView.setTip("0000");
    }

    private void getAllScenicAreas() {
        // The connection is checked on every load, so a later page can come from a different
        // source than the earlier ones.
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            getDataNet();
        } else {
            getLocalList();
        }
    }

    private void getLocalList() {
        Property property = null;
        boolean isAsc = false;
        // Maps the sort id to a DAO property and a direction. The default id, or any id not in the
        // list, leaves property null and isAsc false.
        if (mOrderBy.equals(mOrderByIds[0])) {
            property = null;
        } else if (mOrderBy.equals(mOrderByIds[1])) {
            property = ScenicAreaDao.Properties.likes;
            isAsc = false;
        } else if (mOrderBy.equals(mOrderByIds[2])) {
            property = ScenicAreaDao.Properties.likes;
            isAsc = true;
        } else if (mOrderBy.equals(mOrderByIds[3])) {
            property = ScenicAreaDao.Properties.hitsStar;
            isAsc = false;
        } else if (mOrderBy.equals(mOrderByIds[4])) {
            property = ScenicAreaDao.Properties.hitsStar;
            isAsc = true;
        }
        // Passes the 0-based local page and a size of 16. For example, local page 2 returning 16
        // rows reports a total of 2*16+16 = 48.
        List<ScenicAreaBean> ss = mScenicAreaBiz.getScenicAreasByAreaIdStarOrder(mAreaId, mStar, property, isAsc, mCurPageLocal, 16);
        // Offline, the total counts the rows of the earlier pages too, so paging goes on while
        // pages come back full; an empty page reports 0, which ends it.
        refe(ss, ss == null || ss.isEmpty() ? 0 : mCurPageLocal * 16 + ss.size());
    }

    /**
     * Shared by network and local loads. Null or empty results roll back a load-more; on a refresh
     * they hide the content and arm retry for action 4. Tip "07" is set only on a refresh.
     */
    private void refe(List<ScenicAreaBean> ss, int totalNum) {
        // The total is updated even when the page is empty, so 0 reaches the pull view before the
        // rollback below.
        mPullWaterFallFlow.setmTotalNum(totalNum);
        if (ss != null && ss.size() > 0) {
            if (mIsRefresh) {
                // Clearing only on refresh lets a load-more append to the rows already shown.
                mScenicAreas.clear();
            }
            mScenicAreas.addAll(ss);
            refresh();
        } else {
            if (!mIsRefresh) {
                // Undoes the page step made by onPullUpToRefresh, because that page produced
                // nothing.
                --mCurPage;
                --mCurPageLocal;
                mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
            } else {
                mRlytContent.setVisibility(View.GONE);
                mTipView.setVisibility(View.VISIBLE);
                mTipView.setOnRetryAction(4);
                mTipView.setTip("07");
            }
            mPullWaterFallFlow.onRefreshComplete();
        }
    }

    private void getDataNet() {
        // The request is built when the 500 ms delay ends, so it uses the filter and page fields
        // as they are at that moment, not as they were when the load was requested.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetScenicAreasList request = new GetScenicAreasList();
                request.setCityID(350100);
                request.setPageIndex(mCurPage);
                request.setPageSize(16);
                request.setIsFeature(0);
                // 11 is the "all" star value, so in that case no star filter is put on the
                // request.
                if (11 != mStar)
                    request.setScenicStar(mStar);
                request.setScenicSpotAreaID(mAreaId);
                request.setOrderBy(mOrderBy);
                // A refresh drops the request's cache so the first page is fetched again; later
                // pages may be served from cache.
                if (mIsRefresh) {
                    request.delCache();
                }
                // The result or error returns through response or responseErro with action id 4.
                viewAction(4, request);
            }
        }, 500);
    }

    private void refresh() {
        mRlytContent.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        // Only a refresh scrolls to the top; appended pages keep the current scroll position.
        if (mIsRefresh) {
            toTop();
        }
        mPullWaterFallFlow.onRefreshComplete();
    }

    private void toTop() {
        // Switching stackFromBottom on and then off makes the list lay out again from its first
        // item, which jumps it to the top.
        if (!mListView.isStackFromBottom()) {
            mListView.setStackFromBottom(true);
        }
        mListView.setStackFromBottom(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_scenic_areas_list_to_top_widget:
                toTop();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
        mIsRefresh = true;
        // Resets both counters to their starting pages and updates the pull view before reloading.
        mCurPage = 1;
        mCurPageLocal = 0;
        mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
        getAllScenicAreas();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean noMoreData) {
        // When the pull view reports there is no more data, nothing changes and no request is
        // made.
        if (!noMoreData) {
            mIsRefresh = false;
            ++mCurPage;
            ++mCurPageLocal;
            mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
            getAllScenicAreas();
        }
    }


}
