/*
 * Shows the detail of one travel line: a header with title, trip days and image taken from the
 * LineInfoBean passed in, and two tabs (introduction and join) whose fragments are kept in an
 * array. Action -10000 builds the views and requests the full detail under action 32. When that
 * detail arrives, the line id is copied onto it and each fragment created so far receives it
 * through dataComplete; a fragment created later gets it through its arguments. Activity results
 * are forwarded to every existing fragment.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.BaseLineFragment;
import com.e3s3.smarttourismfz.android.controller.LineIntroduceFragment;
import com.e3s3.smarttourismfz.android.controller.LineJoinFragment;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.model.request.GetLineDetail;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.viewpagerindicator.TabPageIndicator;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 旅游 线路页面
 */
public class LineDetailView extends BaseMainView implements OnRetryListener {
    @ViewInject(id = R.id.fl_head)
    private FrameLayout mFlHead;
    @ViewInject(id = R.id.tv_line_introduce)
    private TextView mTvIntroduce;
    @ViewInject(id = R.id.tv_trip_days)
    private TextView mTvTripDays;

    @ViewInject(id = R.id.vp_content)
    private ViewPager mVpContent;
    @ViewInject(id = R.id.ti_tab)
    private TabPageIndicator mTiTitle;

    private PagerAdapter mContentPagerAdapter;

    /**
     * The line chosen on the previous screen. It supplies the header text and image and the id
     * used for the detail request.
     */
    private LineInfoBean mLineInfoBean;
    /**
     * Passed to every tab fragment under the key "travel_style".
     */
    private int mTypeId;

    private FinalBitmap mImageLoader;
    private LineDetailInfoBean mLineDetailInfoBean;

    /**
     * Tab title string ids; the array length fixes both the tab count and the size of the fragment
     * array.
     */
    private int[] tabTitleIds = {R.string.introduce_line, R.string.join};

    /**
     * Filled lazily by getItem; a slot stays null until its tab is first requested, which is why
     * every loop over it checks for null.
     */
    private BaseLineFragment[] fragments = new BaseLineFragment[tabTitleIds.length];


    public LineDetailView(AbsActivity act, Class<?> indexClz, LineInfoBean lineInfoBean, int typeId) {
        super(act, indexClz);
        mImageLoader = ProjectApp.getInstance().getFinalBitmap();
        mLineInfoBean = lineInfoBean;
        mTypeId = typeId;
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_line_detail;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so that a fragment's own result handling runs, such as reloading
        // reviews.
        for (BaseLineFragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                getLineDetailInfo();
                break;
            case 32:
                mLineDetailInfoBean = (LineDetailInfoBean) responseBean
                        .getResult();
                // The line id is copied from the list bean onto the detail, and the tab fragments
                // read it later, e.g. for review requests and the comments screen.
                mLineDetailInfoBean.setLine_id(mLineInfoBean.getLineId());
                // Fragments not yet created miss this call, but mLineDetailInfoBean is already
                // set, so getItem puts it into their arguments.
                for (BaseLineFragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.dataComplete(mLineDetailInfoBean);
                    }
                }

                refresh();
                break;
        }
    }


    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 32:
                callFailureAction(actionId, error.getCode());
                break;
        }
    }

    private void initView() {
        setTitleBarTitle(getResources().getString(R.string.detail));

        mTvIntroduce.setText(mLineInfoBean.getTitle());
        // The trip_days format string is filled with the line's time value.
        mTvTripDays.setText(String.format(getResources().getString(R.string.trip_days), mLineInfoBean.getLineTime()));

        if (mLineInfoBean != null) {
            mImageLoader.display(mFlHead, mLineInfoBean.getLitImg());
        } else {
            mFlHead.setBackgroundResource(R.drawable.bg_scenic_area);
        }

        mContentPagerAdapter = new TabPageIndicatorAdapter(
                mActivity.getSupportFragmentManager());
        mVpContent.setAdapter(mContentPagerAdapter);
        mTiTitle.setViewPager(mVpContent);

        mTiTitle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        setOnRetryListener(this);

        // Called at the end of setup; refresh() clears it with discallFailureAction once action 32
        // succeeds.
        callFailureAction(8888, "0000");
    }

    private void refresh() {
        discallFailureAction();
    }

    private void getLineDetailInfo() {
        // With no list bean no request is sent, so a retry also does nothing.
        if (mLineInfoBean != null) {
            GetLineDetail request = new GetLineDetail();
            request.setLine_Id(mLineInfoBean.getLineId());
            viewAction(32, request);
        }
    }

    @Override
    public void onRetry(int actionId) {
        // Ignores actionId; every retry re-requests the line detail.
        getLineDetailInfo();
    }


    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position's fragment is created once and reused, so the array and the pager hold
            // the same instances that receive dataComplete and activity results.
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = new LineIntroduceFragment();
                        break;
                    case 1:
                        fragments[position] = new LineJoinFragment();
                        break;
                }
                Bundle b = new Bundle();
                // The detail bean is still null if the response has not arrived; that fragment
                // then receives the data through dataComplete.
                b.putSerializable("info_bean", mLineDetailInfoBean);
                b.putInt("travel_style", mTypeId);
                b.putString("line_title", mLineInfoBean.getTitle());
                fragments[position].setArguments(b);
            }

            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the two titles, e.g. position 3 reads title 1.
            int titleId = tabTitleIds[position % tabTitleIds.length];
            return getResources().getString(titleId);
        }

        @Override
        public int getCount() {
            return tabTitleIds.length;
        }
    }

}
