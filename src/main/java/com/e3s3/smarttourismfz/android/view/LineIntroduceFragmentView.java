/*
 * Renders the introduction tab of a travel line: overview text that can expand and collapse, a
 * trip list, and a rating and review section. setContent stores the detail bean, fills the
 * overview and trips, and requests the first 16 reviews under action 12. The response fills the
 * rating and review list; an error re-renders from whatever review data is held. Tapping the
 * rating bar opens the comments screen, and an activity result with request code 0 reloads the
 * reviews.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CommentInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;
import com.e3s3.smarttourismfz.android.model.request.GetReviewList;
import com.e3s3.smarttourismfz.android.view.adapter.CommentListAdapter;
import com.e3s3.smarttourismfz.android.view.adapter.LineTripListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.ExpandableTextView;
import com.e3s3.smarttourismfz.common.widget.LocationListenerScrollView;
import com.e3s3.smarttourismfz.common.widget.PicSetRatingBar;
import com.e3s3.smarttourismfz.common.widget.TripListLinearLayout;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 路线 简介页面
 */
public class LineIntroduceFragmentView extends AbsFragmentView implements CompoundButton.OnCheckedChangeListener {
    @ViewInject(id = R.id.llyt_line_overview)
    private LinearLayout mLlytLineOverView;
    @ViewInject(click = "customClick", id = R.id.etv_overview)
    private ExpandableTextView mEtTvOverview;
    @ViewInject(id = R.id.cb_show_hidden)
    private CheckBox mCbShowHidden;

    @ViewInject(id = R.id.llyt_star_list)
    private LinearLayout mLlytStarList;
    @ViewInject(id = R.id.lv_star_list)
    private TripListLinearLayout mLvStars;
    @ViewInject(id = R.id.sv_line_introduce)
    private LocationListenerScrollView mSvLineIntroduce;
    @ViewInject(id = R.id.llyt_line_trips)
    private LinearLayout mLlytLineTrips;
    @ViewInject(id = R.id.lv_trips)
    private TripListLinearLayout mLvTrips;

    @ViewInject(click = "customClick", id = R.id.rlyt_star_bar)
    private RelativeLayout mRlytLineTrips;
    @ViewInject(id = R.id.ibtn_to_star)
    private ImageButton mIbtnToStar;

    @ViewInject(id = R.id.picRB_comment)
    private PicSetRatingBar mPrbTotalStar;

    @ViewInject(id = R.id.tv_star_mark)
    private TextView mTvStarMark;


    /**
     * Created on the first review result and reused afterwards with new data.
     */
    private CommentListAdapter mStarAdapter;
    private LineTripListAdapter mTripAdapter;


    /**
     * Latest review result; null means none has arrived, and initStar then shows the empty state.
     */
    private CommentInfoBean mCommentInfoBean;
    /**
     * Set only through setContent with a non-null bean; the overview, the trips and the review
     * requests all read it.
     */
    private LineDetailInfoBean mLineDetailInfoBean;
    private String mTitle;

    public LineIntroduceFragmentView(AbsFragment absFragementBase, String title) {
        super(absFragementBase);
        mTitle = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_introduce;
    }

    private void initView() {
        // The trip list is indented by one eighth of the screen width, e.g. 1080 / 8 = 135 px.
        mLvTrips.setPadding(AppUtils.getScreenWidth(mActivity) / 8, 0, 0, 0);
        mCbShowHidden.setOnCheckedChangeListener(this);
        // The rating bar's default drawables are replaced with custom unselected and selected
        // icons.
        mPrbTotalStar.setRedifineDrawableId(R.drawable.icon_love_unsel, R.drawable.icon_love_sel);

        initIntroduceDetail();
        initListener();
    }

    private void initListener() {
        // The scroll callbacks only log.
        mSvLineIntroduce.setOnScrollListener(new LocationListenerScrollView.OnScrollListener() {
            @Override
            public void onScrollStopTop() {
                L.i("onScrollStopTop");
            }

            @Override
            public void onScrollStopBottom() {
                L.i("onScrollStopBottom");
            }
            @Override
            public void onScrollStop() {

            }
        });
    }


    private void initIntroduceDetail() {
        // If no detail bean is set yet (initView also runs on action -10002), nothing is filled.
        if (mLineDetailInfoBean != null) {
            String overView = mLineDetailInfoBean.getOverView();
            if (overView != null && !overView.equals("")) {
                mLlytLineOverView.setVisibility(View.VISIBLE);
                mEtTvOverview.setText(overView);
                // The task does no background work, so its only effect is to run the line count
                // check in onPostExecute on a later main-thread callback rather than straight
                // after setText.
                new GetLinesAsyncTask().execute();
            } else {
                mLlytLineOverView.setVisibility(View.GONE);
            }

            if (mLineDetailInfoBean.getTripList() != null && mLineDetailInfoBean.getTripList().size() > 0) {
                mTripAdapter = new LineTripListAdapter(
                        mActivity, mLineDetailInfoBean.getTripList());
                mLvTrips.setAdapter(mTripAdapter);
                mLlytLineTrips.setVisibility(View.VISIBLE);
            } else {
                mLlytLineTrips.setVisibility(View.GONE);
            }
        }
    }

    private void initStar() {
        // With no review data the rating bar and list are hidden and the "no stars" text is shown.
        if (mCommentInfoBean == null) {
            mPrbTotalStar.setVisibility(View.GONE);
            mLlytStarList.setVisibility(View.GONE);
            mTvStarMark.setText(R.string.none_stars);
        } else {
            mPrbTotalStar.setVisibility(View.VISIBLE);
            mLlytStarList.setVisibility(View.VISIBLE);
            mTvStarMark.setText(R.string.total_stars);
            float stars = mCommentInfoBean.getStars();
            mPrbTotalStar.setRating(stars);

            // On later results the existing adapter gets the new list and the trip-style list is
            // re-initialised before the adapter is set again.
            if (mStarAdapter == null) {
                mStarAdapter = new CommentListAdapter(
                        mActivity, mCommentInfoBean.getCommentList());
            } else {
                mStarAdapter.initData(mCommentInfoBean.getCommentList());
                mLvStars.init();
            }

            mLvStars.setAdapter(mStarAdapter);
        }
    }
    
    @Override
    public <T> void response(int actionId, ResponseBean<T> responseBean) {
        switch (actionId) {
            case -10002:
                initView();
                break;
            case 12:
                mCommentInfoBean = (CommentInfoBean) responseBean
                        .getResult();
                initStar();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            // Renders from the current mCommentInfoBean: null on a first failure gives the empty
            // state, while after an earlier success the old reviews stay.
            case 12:
                initStar();
                break;
        }
    }

    /**
     * Requires mLineDetailInfoBean to be set; its callers are setContent after its null check and
     * onActivityResult. Requests page 1 with 16 reviews under action 12.
     */
    private void getReviewListInfo() {
        GetReviewList request = new GetReviewList();
        request.setId(mLineDetailInfoBean.getLine_id());
        request.setPageSize(16);
        request.setPageIndex(1);
        viewAction(12, request);
    }

    /**
     * A null bean is ignored. Each non-null call rebuilds the views and fetches reviews again.
     */
    public void setContent(LineDetailInfoBean lineDetailInfoBean) {
        if (lineDetailInfoBean != null) {
            mLineDetailInfoBean = lineDetailInfoBean;
            initView();
            getReviewListInfo();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_show_hidden:
                // Toggles whatever the checked value is, so the text's expanded state follows each
                // change of the checkbox.
                mEtTvOverview.toggle();
                L.i("line num=" + mEtTvOverview.getLineCount());
                break;
        }
    }

    public void customClick(View v) {
        switch (v.getId()) {
            case R.id.etv_overview:
                // A tap on the text flips the checkbox, and onCheckedChanged then toggles the
                // text, so both paths share one toggle. This happens only while the checkbox is
                // shown, i.e. when the text is longer than its minimum.
                if (mCbShowHidden.getVisibility() != View.GONE)
                    mCbShowHidden.setChecked(!mEtTvOverview.isExpanded());
                break;
            case R.id.rlyt_star_bar:
                if (mLineDetailInfoBean != null)
                    IntentHelp.toComments(mActivity, mLineDetailInfoBean.getLine_id(), 5, mTitle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 triggers a review reload, so the ratings reflect what was added on the
        // returned screen.
        if (requestCode == 0) {
            getReviewListInfo();
        }

    }

    private class GetLinesAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Text longer than the minimum is collapsed to it and the checkbox is shown, e.g.
            // minimum 3 with 7 lines gives maxLines 3 and a visible checkbox; 2 lines hides the
            // checkbox.
            int lineCount = mEtTvOverview.getLineCount();
            if (lineCount > mEtTvOverview.getmMinLines()) {
                mCbShowHidden.setVisibility(View.VISIBLE);
                mEtTvOverview.setMaxLines(mEtTvOverview.getmMinLines());
            } else {
                mCbShowHidden.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }
    }

}
