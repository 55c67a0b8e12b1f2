/*
 * Shows travel souvenir goods in a pull-to-refresh waterfall list, 16 items per page. Pages come
 * from network request action 21 when a connection exists, and from a local store otherwise. The
 * initial action -10000 builds the views and loads the first page. Pull-down resets to the first
 * page and replaces the list; pull-up advances the page and appends to it. Both paths end in refe,
 * which fills mGoods (the list the adapter reads) or rolls the page back and reports failure.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.biz.GouwuBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.request.GetGoodsList;
import com.e3s3.smarttourismfz.android.view.adapter.GoodsListAdapter;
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
 * 旅游纪念品
 */
public class GoodsListView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>,
        OnRetryListener{

    /**
     * 瀑布流
     */
    @ViewInject(id = R.id.goods_list_pull_water_fall_flow)
    private PullToRefreshWaterfallFlow mPullWaterFallFlow;
    /**
     * 数据源
     */
    private List<ItemBean> mGoods = new ArrayList<ItemBean>();
    /**
     * 适配器
     */
    private GoodsListAdapter mAdapter;
    /**
     * 回到顶部
     */
    @ViewInject(click = "onClick", id = R.id.goods_list_to_top_widget)
    private ToTopWidget mToTopWidget;
    /**
     * 购物biz
     */
    private GouwuBiz mGouwuBiz;
    /**
     * 离线起始页
     */
    private int mCurPageLocal = 0;
    /**
     * 起始页
     */
    private int mCurPage = 1;
    /**
     * 是否刷新
     */
    private boolean mIsRefresh = true;
    /**
     * handle
     */
    private Handler mHandler;
    /**
     * listview
     */
    private MultiColumnListView mListView;

    public GoodsListView(AbsActivity activity, Class<?> activityIndex) {
        super(activity, activityIndex);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    @Override
    public void response(int actionID, ResponseBean responseBean) {
        switch (actionID) {
            // initView must run before getGoodsList, because the loaders use mGouwuBiz and
            // mHandler, which initView creates.
            case -10000:
                initView();
                getGoodsList();
                break;
            case 21:
                //获取商品列表成功
                List<ItemBean> gs = (List<ItemBean>) responseBean.getResult();
                // The result is cast unchecked to a list of ItemBean and passed on with the
                // server's total count.
                refe(gs, responseBean.getTotalNum());
                break;
        }
    }

    /**
     * 刷新商品列表
     * @param gs 商品列表
     */
    private void refe(List<ItemBean> gs, int totalNum) {
        // The widget gets the total first, whether or not any rows came back.
        mPullWaterFallFlow.setmTotalNum(totalNum);
        if (gs != null && gs.size() > 0) {
            if(mIsRefresh) {
                //是刷新，清空之前缓存的数据
                mGoods.clear();
            }
            mGoods.addAll(gs);
            //刷新ui
            refresh();
        } else {
            // An empty load-more page undoes the increment made in onPullUpToRefresh. For example,
            // if page 3 is empty, mCurPage goes back to 2 and mCurPageLocal to 1, so the next
            // pull-up asks for page 3 again.
            if (!mIsRefresh) {
                mCurPage--;
                mCurPageLocal--;
                mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
            }
            mPullWaterFallFlow.onRefreshComplete();
            // Only an empty first page shows the failure state. An empty extra page just stops the
            // spinner and keeps the rows already shown.
            if(mIsRefresh) {
                callFailureAction(21, "07");
            }
        }
    }

    @Override
    public void responseErro(int actionID, ErrorBean error) {
        switch (actionID) {
            case 21:
                //获取商品列表失败
                if (!mIsRefresh) {
                    mCurPage--;
                    mCurPageLocal--;
                    mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
                }
                mPullWaterFallFlow.onRefreshComplete();
                callFailureAction(actionID, error.getCode());
                break;
        }
    }

    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 21:
                if (mIsRefresh) {
                    getGoodsList();
                } else {
                    // Passing false increments the page again after the failure rolled it back, so
                    // the same page is requested once more.
                    onPullUpToRefresh(mPullWaterFallFlow, false);
                }
                break;
        }
    }

    /**
     * init views and objects
     */
    private void initView() {
        mGouwuBiz = new GouwuBiz();
        mHandler = new Handler();
        mAdapter = new GoodsListAdapter(mActivity, mGoods);
        setTitleBarTitle("旅游纪念品");
        // Mode BOTH lets this listener receive both pull-down and pull-up.
        mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.BOTH);
        mPullWaterFallFlow.setOnRefreshListener(this);
        // Network paging starts at 1 and local paging at 0, so the widget gets whichever counter
        // matches the current connection. The same choice is repeated wherever the counters
        // change.
        mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
        // 16 matches the page size used by getDataNet and getLocalList.
        mPullWaterFallFlow.setmPageSize(16);
        mListView = mPullWaterFallFlow.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));
        // A click opens the detail of the item at that position in mGoods, the list the adapter
        // shares.
        mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // 查看商品详情
                IntentHelp.toGoodDetail(mActivity, mGoods.get(position));
            }
        });
        mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
                // The to-top widget is shown each time scrolling comes to rest.
                if (scrollState == PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mToTopWidget.show();
                }
            }

            @Override
            public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The retry listener is registered before any failure action can be shown.
        setOnRetryListener(this);
        callFailureAction(8888, "0000");
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // Connectivity is checked on every load, so paging can switch between network and local
        // counters within one session.
        if(NetworkUtil.isNetworkConnected(mActivity)) {
            getDataNet();
        } else {
            getLocalList();
        }
    }

    /**
     * 获取商品本地列表
     */
    private void getLocalList() {
        // 350100 is the same value the network request sets as its city id; the local page index
        // is zero-based.
        List<ItemBean> ss = mGouwuBiz.getGouwuList(350100, mCurPageLocal, 16);
        // Offline there is no server total, so the rows of the local pages so far stand in as the
        // total, and null or an empty page counts as 0.
        refe(ss, ss == null || ss.isEmpty() ? 0 : mCurPageLocal * 16 + ss.size());
    }

    /**
     * 获取网络列表
     */
    private void getDataNet() {
        // The request is sent 500 ms later on mHandler. The page number and mIsRefresh are read
        // when the runnable runs, not when it is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GetGoodsList request = new GetGoodsList();
                request.setCityId(350100);
                request.setPageIndex(mCurPage);
                request.setPageSize(16);
                // Only a refresh calls delCache before sending; load-more requests skip it.
                if(mIsRefresh) {
                    request.delCache();
                }
                viewAction(21, request);
            }
        }, 500L);

    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Clears any failure state, redraws from mGoods and stops the pull spinner.
        discallFailureAction();
        mAdapter.notifyDataSetChanged();
        mPullWaterFallFlow.onRefreshComplete();
    }

    /**
     * 到顶部
     */
    private void toTop() {
        //实现滚到顶端
        if(!mListView.isStackFromBottom()) {
            // Turning stack-from-bottom on and then off makes the list lay out again from its
            // first item.
            mListView.setStackFromBottom(true);
        }
        mListView.setStackFromBottom(false);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_list_to_top_widget:
                toTop();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
        // Pull-down resets both counters to their first page and marks the load as a refresh, so
        // refe will replace mGoods instead of appending.
        mIsRefresh = true;
        mCurPage = 1;
        mCurPageLocal = 0;
        mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
        getGoodsList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean noMoreData) {
            // If the widget reports no more data, nothing changes. Otherwise both counters advance
            // together; for example, 1 and 0 become 2 and 1.
            if (!noMoreData) {
                mIsRefresh = false;
                mCurPage++;
                mCurPageLocal++;
                mPullWaterFallFlow.setmCurPage(NetworkUtil.isNetworkConnected(mActivity) ? mCurPage : mCurPageLocal);
                getGoodsList();
            }

    }
}
