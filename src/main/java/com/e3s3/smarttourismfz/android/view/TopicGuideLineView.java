/*
 * Shows the guide lines for a title and id given by the caller, one swipeable SiteListFragment per
 * line, under a header with the line number, the line title and previous/next buttons. On action
 * -10000 it sets the given title and the retry listener, then requests the lines as action 36. A
 * non-empty reply builds the pager, while an empty reply or an error goes to callFailureAction,
 * and onRetry repeats the request. mLineIndex links the buttons and the pager: clicks call
 * setCurrentItem, and onPageSelected stores the new position and redraws the header.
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
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineSiteBean;
import com.e3s3.smarttourismfz.android.model.request.GetTopicGuideLineList;
import com.e3s3.smarttourismfz.android.view.fragment.SiteListFragment;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TopicGuideLineView extends BaseMainView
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
     * Set from the action 36 reply and read by index for the header and each page's sites. The
     * pager is built only once this list is known to be non-empty.
     */
    private List<TopicGuideLineBean> mTopicGuideLines = null;

    /**
     * Sized to the line count. A slot is filled the first time the adapter needs that page and is
     * reused afterwards.
     */
    private SiteListFragment[] mFragments;

    private PagerAdapter mContentPagerAdapter;

    /**
     * Zero-based cursor matching the pager's current item. The header text is this value plus one.
     */
    private int mLineIndex = 0;

    private String mTitle;

    /**
     * Sent as the topic id field of the request. There is no separate line-id setter in use here.
     */
    private String mLineId;

    public TopicGuideLineView(AbsActivity activity,
            Class<?> indexActivityClass, String title, String lineId) {
        super(activity, indexActivityClass);
        mTitle = title;
        mLineId = lineId;
    }

    /**
     * Called for action -10000 ahead of the request. The failure call for action 36 is made before
     * data arrives, and refresh calls discallFailureAction after a usable reply.
     */
    private void initView() {
        setTitleBarTitle(mTitle);
        setOnRetryListener(this);
        callFailureAction(36, "0000");
    }

    private void initGuideLineList() {
        // getCount returns this length, giving one page per line of the current reply.
        mFragments = new SiteListFragment[mTopicGuideLines.size()];
        mContentPagerAdapter = new TabPageIndicatorAdapter(mActivity.getSupportFragmentManager());
        mVpContent.setAdapter(mContentPagerAdapter);
        // The listener is attached after the adapter, so the first header is drawn by the direct
        // initTitleBar call that follows.
        mVpContent.setOnPageChangeListener(this);
        initTitleBar();
    }

    private void initTitleBar() {
        // Safe indexing depends on mLineIndex staying in 0..size-1, which the button bounds and
        // the pager position guarantee.
        TopicGuideLineBean guideBean = mTopicGuideLines.get(mLineIndex);
        mTvLineIndex.setText(String.valueOf(mLineIndex + 1));
        mTvSiteDetail.setText(guideBean.getTitle());
        initBtn();
    }

    /**
     * For 4 lines: index 0 shows only next, indexes 1 and 2 show both, and index 3 shows only
     * previous. INVISIBLE rather than GONE keeps the header layout fixed.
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
     * Sites of one line, given to that page's SiteListFragment on first creation.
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
                // The unchecked cast trusts that the result holds TopicGuideLineBean items.
                mTopicGuideLines = (List) responseBean.getResult();
                if (mTopicGuideLines != null && mTopicGuideLines.size() > 0) {
                    initGuideLineList();
                    refresh();
                } else {
                    // A null or empty list is treated like a failed request, with code "07", so
                    // the adapter is never created with zero pages.
                    callFailureAction(36, "07");
                }
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 36:
                // Forwards the error's code. Other action ids are ignored.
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
     * Issues action 36 with mLineId. Its reply is handled by response or responseErro under the
     * same id.
     */
    private void getTopicGuideLineList() {
        GetTopicGuideLineList request = new GetTopicGuideLineList();
        request.setTopic_Id(mLineId);
        viewAction(36, request);
    }

    /**
     * Bound through the ViewInject click attribute on both buttons. Each step stays within
     * 0..size-1 and moves the pager, whose onPageSelected then refreshes the header. For example,
     * at index 0, previous does nothing and next moves to 1.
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
        // Both swipes and button clicks arrive here, so mLineIndex always follows the visible
        // page.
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
     * Returns one fragment per line from mFragments. FragmentPagerAdapter keeps created fragments
     * in the FragmentManager, and the array keeps any position from being built twice. Pages have
     * no titles.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A page's fragment is created only when the pager first asks for that position.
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
