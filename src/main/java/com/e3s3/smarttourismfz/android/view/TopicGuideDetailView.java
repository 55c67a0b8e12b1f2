/*
 * Shows the guide lines of one topic as swipeable pages, one SiteListFragment of sites per line,
 * under a header with the current line's number and title and previous/next buttons. On action
 * -10000 it sets the title and the retry listener, then requests the lines for the bean's topic id
 * as action 36. A non-empty reply builds the pager, while an empty reply or an error goes to
 * callFailureAction, and onRetry sends the request again. mLineIndex is the shared cursor: button
 * clicks move the pager, and onPageSelected writes the pager's position back into it and redraws
 * the header.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineSiteBean;
import com.e3s3.smarttourismfz.android.model.request.GetTopicGuideLineList;
import com.e3s3.smarttourismfz.android.view.fragment.SiteListFragment;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TopicGuideDetailView extends BaseMainView
        implements ViewPager.OnPageChangeListener, OnRetryListener {

    @ViewInject(id = R.id.tv_line_index)
    private TextView mTvLineIndex;
    @ViewInject(id = R.id.tv_site_detail)
    private TextView mTvSiteDetail;
    @ViewInject(click = "customClick", id = R.id.ibtn_previous)
    private ImageButton mIbtnPrevious;
    @ViewInject(click = "customClick", id = R.id.ibtn_next)
    private ImageButton mIbtnNext;
    @ViewInject(id = R.id.vp_content)
    private ViewPager mVpContent;

    /**
     * Filled from the action 36 reply. The pager, the header and the site lists all index into it,
     * so response only builds the pager after checking that it is non-null and non-empty.
     */
    private List<TopicGuideLineBean> mTopicGuideLines = null;

    /**
     * One slot per line, sized in initGuideLineList. A slot stays null until the adapter first
     * asks for that page, and the same fragment is returned after that.
     */
    private SiteListFragment[] mFragments;

    private PagerAdapter mContentPagerAdapter;

    /**
     * Zero-based position of the shown line, kept equal to the pager's current item. The header
     * displays it plus one, so index 0 shows "1".
     */
    private int mLineIndex = 0;

    private TopicGuideBean mTopicGuideBean;

    public TopicGuideDetailView(AbsActivity activity,
            Class<?> indexActivityClass, TopicGuideBean topicGuideBean) {
        super(activity, indexActivityClass);
        mTopicGuideBean = topicGuideBean;
    }

    /**
     * Runs on action -10000 before the list request goes out. The failure call for action 36 is
     * made here, before any reply, and refresh calls discallFailureAction once a usable list has
     * arrived.
     */
    private void initView() {
        setTitleBarTitle(mTopicGuideBean.getTitle());
        setOnRetryListener(this);
        callFailureAction(36, "0000");
    }

    private void initGuideLineList() {
        // The array length is what getCount returns, so the pager gets exactly one page per line
        // in this reply.
        mFragments = new SiteListFragment[mTopicGuideLines.size()];
        mContentPagerAdapter = new TabPageIndicatorAdapter(mActivity.getSupportFragmentManager());
        mVpContent.setAdapter(mContentPagerAdapter);
        // The listener is attached after setAdapter, so the first page's header comes from the
        // direct initTitleBar call below.
        mVpContent.setOnPageChangeListener(this);
        initTitleBar();
    }

    private void initTitleBar() {
        // mLineIndex must lie within the list. This holds because it only comes from the pager
        // position or from button steps that are bounded by size - 1.
        TopicGuideLineBean guideBean = mTopicGuideLines.get(mLineIndex);
        mTvLineIndex.setText(String.valueOf(mLineIndex + 1));
        mTvSiteDetail.setText(guideBean.getTitle());
        initBtn();
    }

    /**
     * Example with 3 lines: index 0 hides previous and shows next, index 1 shows both, and index 2
     * shows previous and hides next. INVISIBLE keeps each button's space, so the header layout
     * does not shift.
     */
    private void initBtn() {
        if (mTopicGuideLines != null && mTopicGuideLines.size() != 0) {
            if (mLineIndex > 0) {
                mIbtnPrevious.setVisibility(View.VISIBLE);
            } else {
                mIbtnPrevious.setVisibility(View.INVISIBLE);
            }
            if (mLineIndex < mTopicGuideLines.size() - 1) {
                mIbtnNext.setVisibility(View.VISIBLE);
            } else {
                mIbtnNext.setVisibility(View.INVISIBLE);
            }
        } else {
            mIbtnPrevious.setVisibility(View.INVISIBLE);
            mIbtnNext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Site list for one page, handed to a new SiteListFragment by the adapter.
     */
    private List<TopicGuideLineSiteBean> getSiteList(int index) {
        return mTopicGuideLines.get(index).getTopicLineSiteBeans();
    }

    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                getTopicGuideLineList();
                break;
            case 36:
                // The unchecked cast assumes the result holds TopicGuideLineBean items. A
                // different element type would only fail later, when an item is read.
                mTopicGuideLines = (List) responseBean.getResult();
                if (mTopicGuideLines != null && mTopicGuideLines.size() > 0) {
                    initGuideLineList();
                    refresh();
                } else {
                    // A null or empty list takes the same failure path as a request error, with
                    // code "07", so the pager is never built with zero pages.
                    callFailureAction(36, "07");
                }
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 36:
                // The error's own code is passed on. Other action ids are ignored.
                callFailureAction(actionId, error.getCode());
                break;
        }
    }

    private void refresh() {
        discallFailureAction();
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_topic_guide_detail;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    /**
     * Sends action 36 for this topic's id. The reply comes back to response or responseErro under
     * the same id.
     */
    private void getTopicGuideLineList() {
        GetTopicGuideLineList request = new GetTopicGuideLineList();
        request.setTopic_Id(mTopicGuideBean.getTopicId());
        viewAction(36, request);
    }

    /**
     * Bound to both buttons through the ViewInject click attribute. Each click moves mLineIndex by
     * one within 0..size-1 and calls setCurrentItem, and the pager then fires onPageSelected,
     * which redraws the header. For example, at index 1 of 3, next sets the index to 2 and hides
     * the next button.
     */
    public void customClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_previous:
                if (mLineIndex > 0) {
                    mLineIndex--;
                    mVpContent.setCurrentItem(mLineIndex);
                }
                break;
            case R.id.ibtn_next:
                if (mLineIndex < mTopicGuideLines.size() - 1) {
                    mLineIndex++;
                    mVpContent.setCurrentItem(mLineIndex);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and button clicks both end here, which keeps mLineIndex in step with the pager.
        mLineIndex = position;
        initTitleBar();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 36:
                getTopicGuideLineList();
                break;
        }

    }

    /**
     * Serves pages from mFragments. FragmentPagerAdapter keeps fragments it has created in the
     * FragmentManager, and the array means a position is never built twice. getPageTitle returns
     * null, so pages carry no titles.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Lazy creation: a page's fragment and its site list are built only when the pager
            // first requests that position.
            if (mFragments[position] == null) {
                mFragments[position] = new SiteListFragment(
                        getSiteList(position));
            }
            return mFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
