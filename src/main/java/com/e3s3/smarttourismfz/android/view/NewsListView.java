/*
 * Hosts two list fragments in a swipeable pager under a two-tag switch and keeps the two in step.
 * After action -10000, initView hides the title bar and builds the pager from an info-list
 * fragment and an activity-list fragment. Tapping a tag moves the pager, and a page change selects
 * the matching tag.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.ActivitysListFragment;
import com.e3s3.smarttourismfz.android.controller.InfosListFragment;
import com.e3s3.smarttourismfz.android.view.adapter.FragmentsAdapter;
import com.e3s3.smarttourismfz.common.widget.TwoTagsWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 新闻列表View.
 */
public class NewsListView extends BaseMainView implements TwoTagsWidget.OnTagSelectedListener,
        ViewPager.OnPageChangeListener
{
    @ViewInject(id = R.id.news_list_two_tags_widget)
    private TwoTagsWidget mTwoTagsWidget;
    @ViewInject(id = R.id.news_list_vp)
    private ViewPager mVp;
    /**
     * Index 0 holds the left tag's fragment and index 1 the right's. This order must match
     * onLeftSelected, onRightSelected and onPageSelected.
     */
    private Fragment[] mFragments;

    public NewsListView(AbsActivity activity, Class<?> indexActivityClass)
    {
        super(activity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId()
    {
        return R.layout.activity_news_list;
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
            case -10000:
                initView();
                break;

            default:
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error)
    {
    }

    private void initView()
    {
        hideTitleBar();
        mTwoTagsWidget.setOnTagSelectedListener(this);
        mFragments = new Fragment[2];
        mFragments[0] = new InfosListFragment();
        mFragments[1] = new ActivitysListFragment();
        // The fragments are placed in the activity's support fragment manager, so the pager pages
        // live in the hosting activity.
        mVp.setAdapter(new FragmentsAdapter(mActivity.getSupportFragmentManager(), mFragments));
        mVp.setOnPageChangeListener(this);
    }

    @Override
    public void onLeftSelected()
    {
        // Left tag maps to page 0, the info list.
        mVp.setCurrentItem(0);
    }

    @Override
    public void onRightSelected()
    {
        mVp.setCurrentItem(1);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Mirrors the tag handlers so that swiping also updates the tag highlight; positions
        // outside 0 and 1 are ignored.
        switch (position)
        {
            case 0:
                mTwoTagsWidget.selectLeft();
                break;

            case 1:
                mTwoTagsWidget.selectRight();
                break;

            default:
                break;
        }
    }
}
