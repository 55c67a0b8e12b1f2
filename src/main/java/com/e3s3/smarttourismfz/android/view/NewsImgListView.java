/*
 * Shows a news item's photos in a pull-to-refresh, multi-column waterfall list and opens the album
 * viewer at the tapped photo. Loading starts when the host delivers action -10000: initView wires
 * the list, adapter and listeners, then getNewsImgList posts request 41 after a 500 ms delay.
 * Results for action 41 arrive in response or responseErro. These replace or extend mImgs, the
 * list the adapter shares, and roll back the page counter when a load-more fails. A first answer
 * reporting more than 16 items triggers a second page-1 request sized to that total, so all photos
 * arrive in one page.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsImgListBean;
import com.e3s3.smarttourismfz.android.model.request.GetNewsImgList;
import com.e3s3.smarttourismfz.android.view.adapter.NewsImgListAdapter;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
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
 * 图片新闻列表View.
 */
public class NewsImgListView extends BaseMainView implements PullToRefreshBase.OnRefreshListener2<MultiColumnListView>,
        OnRetryListener
{
    @ViewInject(id = R.id.news_img_list_pull_water_fall_flow)
    private PullToRefreshWaterfallFlow mPullWaterFallFlow;
    @ViewInject(id = R.id.news_img_list_to_top_widget, click = "onClick")
    private ToTopWidget mToTopWidget;
    private MultiColumnListView mListView;
    /**
     * Backing list handed to the adapter in initView, so it is changed in place with clear and
     * addAll rather than replaced.
     */
    private ArrayList<NewsImgListBean> mImgs = new ArrayList<NewsImgListBean>();
    private NewsImgListAdapter mAdapter;
    /**
     * One-based page index sent with each request; raised by pull-up, reset to 1 by pull-down and
     * decremented again when a load-more fails or returns nothing.
     */
    private int mCurPage = 1;
    /**
     * Starts at 16 and is widened to the reported total when that total exceeds 16, e.g. a total
     * of 40 makes the follow-up request ask for page 1 with size 40.
     */
    private int mCurPageSize = 16;
    /**
     * True for a first load or pull-down, meaning results replace mImgs; false for pull-up,
     * meaning results are appended.
     */
    private boolean mIsRefresh = true;
    private Handler mHandler;
    private int mTotalCount;
    /**
     * False until the size check on the first answer has run; while false, that answer's rows are
     * not shown.
     */
    private boolean mIsShow;
    /**
     * Read only when the delayed request runs, so setNewsId must be called before that moment; a
     * null id is passed through unchanged.
     */
    private String mNewsId;

    public NewsImgListView(AbsActivity activity, Class<?> indexActivityClass)
    {
        super(activity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId()
    {
        return R.layout.activity_news_img_list;
    }

    @Override
    protected int getBottomBarRightId()
    {
        return 0;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean)
    {
        switch (actionId)
        {
            // The view is wired before the first request because getNewsImgList needs mHandler,
            // which initView creates.
            case -10000:
                initView();
                getNewsImgList();
                break;

            case 41:
                mTotalCount = responseBean.getTotalNum();
                mPullWaterFallFlow.setmTotalNum(mTotalCount);
                // With 16 or fewer items the first answer is complete and is shown directly;
                // otherwise the page size is widened for a re-request.
                if (!mIsShow)
                {
                    if (mTotalCount <= 16)
                    {
                        mIsShow = true;
                    }
                    else
                    {
                        mCurPageSize = mTotalCount;
                    }
                }
                if (mIsShow)
                {
                    List<NewsImgListBean> newImgs = (List<NewsImgListBean>) responseBean.getResult();
                    // An empty or null result is reported as a failure, and a load-more also gives
                    // back the page it optimistically advanced.
                    if (newImgs != null && newImgs.size() > 0)
                    {
                        if (mIsRefresh)
                        {
                            mImgs.clear();
                        }
                        mImgs.addAll(newImgs);
                        refresh();
                        return;
                    }
                    if (!mIsRefresh)
                    {
                        mCurPage--;
                        mPullWaterFallFlow.setmCurPage(mCurPage);
                    }
                    mPullWaterFallFlow.onRefreshComplete();
                    callFailureAction(actionId, "07");
                }
                else
                {
                    // The current answer is dropped and the same page is fetched again with the
                    // widened size. mIsShow is set after posting, which still happens before the
                    // delayed request runs.
                    getNewsImgList();
                    mIsShow = true;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error)
    {
        switch (actionId)
        {
            case 41:
                // Only a load-more advanced mCurPage before the call, so only that case is rolled
                // back; the widget's own page counter is kept in step.
                if (!mIsRefresh)
                {
                    mCurPage--;
                    mPullWaterFallFlow.setmCurPage(mCurPage);
                }
                mPullWaterFallFlow.onRefreshComplete();
                // The error code from the failed call is passed on with the action id, so a retry
                // through onRetry can repeat action 41.
                callFailureAction(actionId, error.getCode());
                break;

            default:
                break;
        }
    }

    @Override
    public void onRetry(int actionId)
    {
        switch (actionId)
        {
            case 41:
                getNewsImgList();
                break;

            default:
                break;
        }
    }

    public void setNewsId(String id)
    {
        mNewsId = id;
    }

    private void initView()
    {
        mHandler = new Handler();
        mAdapter = new NewsImgListAdapter(mActivity, mImgs);
        setTitleBarTitle("活动照片");
        mPullWaterFallFlow.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullWaterFallFlow.setOnRefreshListener(this);
        mListView = mPullWaterFallFlow.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setSelector(getResources().getDrawable(R.color.transparent));

        // A tap opens the album screen with every loaded photo converted to album entries,
        // starting at the tapped position.
        mListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id)
            {
                IntentHelp.toAlbums(mActivity, "活动", ConvertHelp.toAlbumImgList(mImgs), position);
            }
        });
        mListView.setOnScrollListener(new PLA_AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(PLA_AbsListView view, int scrollState)
            {
                // 0: scrolling has stopped
                if (scrollState == 0)
                {
                    mToTopWidget.show();
                }
            }

            @Override
            public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {
            }
        });

        setOnRetryListener(this);
        // Action 8888 is raised with code "0000" during setup; refresh later clears it through
        // discallFailureAction once data arrives.
        callFailureAction(8888, "0000");
    }

    private void getNewsImgList()
    {
        // The request is built inside the delayed task, so it uses the page, size and id as they
        // are 500 ms later, not at the moment of the call.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                GetNewsImgList request = new GetNewsImgList();
                request.setPageIndex(mCurPage);
                request.setPageSize(mCurPageSize);
                request.setNEWS_ID(mNewsId);
                if (mIsRefresh)
                {
                    // Only refreshes call delCache; load-more requests leave it alone.
                    request.delCache();
                }
                viewAction(41, request);
            }
        }, 500);
    }

    private void refresh()
    {
        // Clears any failure display, redraws from mImgs and stops the refresh indicator.
        discallFailureAction();
        mAdapter.notifyDataSetChanged();
        mPullWaterFallFlow.onRefreshComplete();
    }

    private void toTop()
    {
        // The list always ends with stackFromBottom false. It is first forced to true when not
        // already set, and this sequence runs when the to-top widget is tapped.
        if (!mListView.isStackFromBottom())
        {
            mListView.setStackFromBottom(true);
        }
        mListView.setStackFromBottom(false);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.news_img_list_to_top_widget:
                toTop();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView)
    {
        // The whole paging state goes back to its starting values, so the next answer repeats the
        // size check from scratch.
        mIsShow = false;
        mIsRefresh = true;
        mCurPage = 1;
        mCurPageSize = 16;
        getNewsImgList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView, boolean noMoreData)
    {
        // When the widget reports no more data, pull-up does nothing, so the page counter is not
        // advanced.
        if (!noMoreData)
        {
            mIsRefresh = false;
            mCurPage++;
            getNewsImgList();
        }
    }
}
