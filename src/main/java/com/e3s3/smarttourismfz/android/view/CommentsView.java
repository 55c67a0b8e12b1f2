/*
 * Shows a paged list of reviews for one item, chosen by the id and type given to the constructor,
 * along with that item's average star score. The first -10000 response builds the views and
 * requests page 1. Pull-down, pull-up, retry and refresh() each adjust mCurPage and mIsRefresh,
 * then call requestData, whose action-12 answer arrives in response or responseErro. A reload
 * replaces the adapter's rows and a load-more appends them, while a failed or empty load-more
 * steps mCurPage back so the same page is asked for again. The bottom button opens the add-review
 * screen for the same item.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CommentInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CommentListInfoBean;
import com.e3s3.smarttourismfz.android.model.event.DataChangedEvent;
import com.e3s3.smarttourismfz.android.model.request.GetReviewList;
import com.e3s3.smarttourismfz.android.view.adapter.CommentListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.PicSetRatingBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 点评列表View
 */
public class CommentsView extends BaseMainView 
        implements PullToRefreshBase.OnRefreshListener2<ListView>, OnRetryListener {
    
    @ViewInject(click = "onClick", id = R.id.btn_botRight)
    private Button mBtnComment;
    private ListView mLvComment;
    private CommentListAdapter mCommentListAdapter;
    /**
     * Page last requested, starting at 1; kept in step with the list widget through setmCurPage
     * after every change.
     */
    private int mCurPage = 1;
    /**
     * True when the pending request is a page-1 reload that replaces the rows, false when it is a
     * load-more that appends them.
     */
    private boolean mIsRefresh = true;
    
    /**
     * Item id, type and name are fixed for this view's lifetime and passed to every review request
     * and to the add-review screen.
     */
    private final String ID;
    private final int TYPE;
    private final String NAME;

    @ViewInject(id = R.id.picRB_comment)
    private PicSetRatingBar mPicRbComment;
    @ViewInject(id = R.id.prlv_comment)
    private PullToRefreshListView mPrlvComment;
    @ViewInject(id = R.id.tv_comment)
    private TextView mTvComment;
    
    public CommentsView(AbsActivity activity, Class<?> indexActivityClass, String id, int type, String name) {
        super(activity, indexActivityClass);
        this.ID = id;
        this.TYPE = type;
        this.NAME = name;
    }
    
    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_comments;
    }
    
    @Override
    protected int getBottomBarRightId() {
        return R.layout.layout_botright_btn;
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
        case -10000:
            initView();
            requestData();
            break;
        case 12:
            // A null result is handled the same way as an empty page further down.
            CommentInfoBean commentInfoBean = (CommentInfoBean) responseBean.getResult();
            if (commentInfoBean != null) {
                mPrlvComment.setmTotalNum(responseBean.getTotalNum());
                mTvComment.setText(commentInfoBean.getStars() + ""); //评分
                //设置星星数
                try {
                    float star = commentInfoBean.getStars();
                    mPicRbComment.setRating(star);
                    // Posts the item id with its score on the default EventBus so subscribers
                    // elsewhere can update the rating they show.
                    DataChangedEvent event = new DataChangedEvent();
                    event.setId(ID);
                    event.setStar(star);
                    EventBus.getDefault().post(event);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                
                List<CommentListInfoBean> mTypeInfoList = commentInfoBean.getCommentList();
                // The adapter is cleared only when new rows arrive, so an empty reload leaves the
                // old rows in place and shows the failure view instead.
                if (mTypeInfoList != null && mTypeInfoList.size() > 0) {
                    discallFailureAction();
                  //刷新添加
                    if (mIsRefresh) {
                        mCommentListAdapter.clearDatas();
                    }
                    mCommentListAdapter.addDatas(mTypeInfoList);
                    mCommentListAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page is reported as a failure, while an empty later page just
                    // undoes the page increment: after page 3 comes back empty, mCurPage returns
                    // to 2, so the next pull-up asks for 3 again.
                    if (mIsRefresh) {
                        callFailureAction(actionId, "07");
                    }
                    if (!mIsRefresh) {
                        mCurPage--;
                        mPrlvComment.setmCurPage(mCurPage);
                    }
                }
            } else {
                if (mIsRefresh) {
                    callFailureAction(actionId, "07");
                }
                if (!mIsRefresh) {
                    mCurPage--;
                    mPrlvComment.setmCurPage(mCurPage);
                }
            }
            // Runs for every action-12 response, so the pull indicator stops whatever the outcome.
            mPrlvComment.onRefreshComplete();
            break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
        case 12:
            // Same rule as for an empty page: a failed load-more gives back its page number.
            if (!mIsRefresh) {
                mCurPage--;
                mPrlvComment.setmCurPage(mCurPage);
            }
            mPrlvComment.onRefreshComplete();
            callFailureAction(actionId, error.getCode());
            break;
        }
    }
    
    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
        case 12:
            // Re-applies the increment that responseErro undid: page 3 fails, mCurPage drops to 2,
            // and retry sets it back to 3 before requesting; a reload retry stays on page 1.
            if (!mIsRefresh) {
                mCurPage++;
                mPrlvComment.setmCurPage(mCurPage);
            }
            requestData();
            break;
        }
    }

    private void initView() {
        setTitleBarTitle("点评");
        //底部条
        mBtnComment.setText("我要点评");
        //星星初始化初始化
        mPicRbComment.setRedifineDrawableId(R.drawable.icon_love_unsel, R.drawable.icon_love_sel);
        // BOTH enables pull-down reload and pull-up load-more, which arrive through the two
        // OnRefreshListener2 callbacks below.
        mPrlvComment.setMode(PullToRefreshBase.Mode.BOTH);
        mPrlvComment.setmCurPage(1);
        // Keep this page size equal to the one requestData sends.
        mPrlvComment.setmPageSize(16);
        //listview
        mLvComment = mPrlvComment.getRefreshableView();
        mCommentListAdapter = new CommentListAdapter(mActivity, new ArrayList<CommentListInfoBean>());
        mLvComment.setAdapter(mCommentListAdapter);
        mPrlvComment.setOnRefreshListener(this);
        setOnRetryListener(this);
        
        callFailureAction(8888, "0000");
    }
    
    protected void requestData() {
        GetReviewList request = new GetReviewList();
        request.setId(ID);
        request.setPageSize(16);
        request.setPageIndex(mCurPage);
        request.setType(TYPE);
        // delCache is called only for reloads, never for load-more pages.
        if (mIsRefresh) {
            request.delCache();
        }
        // The answer comes back through response or responseErro with action id 12.
        viewAction(12, request);
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_botRight:
            IntentHelp.toAddComment(mActivity, ID, TYPE, NAME);
            break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mIsRefresh = true;
        mCurPage = 1;
        mPrlvComment.setmCurPage(mCurPage);
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, boolean isTotalEnd) {
        // Does nothing once the widget reports that the end has been reached, so no request is
        // sent past the last page.
        if (!isTotalEnd) {
            mIsRefresh = false;
            mCurPage++;
            mPrlvComment.setmCurPage(mCurPage);
            requestData();
        }
    }
    
    /**
     * Reloads from page 1 and replaces the list.
     */
    public void refresh() {
        // Public full reload that sets the same state as a pull-down and also shows the refreshing
        // indicator.
        mIsRefresh = true;
        mCurPage = 1;
        mPrlvComment.setmCurPage(mCurPage);
        mPrlvComment.setRefreshing();
        requestData();
    }

}
