/*
 * Scenic area list with two pages, a hot list and a full list, switched either by the two-tag
 * widget or by swiping. initView, run on the -10000 response, builds both fragments, hands them to
 * the ViewPager through FragmentsAdapter and registers this class with the widget and the pager.
 * Tag selection moves the pager, and a page change selects the matching tag, so the two stay in
 * step in both directions.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.AllScenicAreasListFragment;
import com.e3s3.smarttourismfz.android.controller.HotScenicAreasListFragment;
import com.e3s3.smarttourismfz.android.view.adapter.FragmentsAdapter;
import com.e3s3.smarttourismfz.common.widget.TwoTagsWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * ## 景区列表界面
 */
public class ScenicAreasListView extends BaseMainView implements
		TwoTagsWidget.OnTagSelectedListener, ViewPager.OnPageChangeListener {
	/**
	 * ## 二标签选择widget
	 */
	@ViewInject(id = R.id.scenic_areas_list_two_tags_widget)
	private TwoTagsWidget mTwoTagsWidget;
	@ViewInject(id = R.id.scenic_areas_list_vp)
	private ViewPager mVp;

	/**
	 * Index 0 holds the hot list and index 1 the full list; these indices are the ones used by
	 * onLeftSelected, onRightSelected and onPageSelected.
	 */
	private Fragment mFragments[];

	public ScenicAreasListView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_scenic_areas_list;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	private void initView() {
		hideTitleBar();
		mTwoTagsWidget.setOnTagSelectedListener(this);

		mFragments = new Fragment[2];
		mFragments[0] = new HotScenicAreasListFragment();
		mFragments[1] = new AllScenicAreasListFragment();
		// The fragments are managed by the activity's support FragmentManager, so their lifecycle
		// follows the hosting activity.
		mVp.setAdapter(new FragmentsAdapter(mActivity.getSupportFragmentManager(), mFragments));
		mVp.setOnPageChangeListener(this);
	}

	@Override
	public void onLeftSelected() {
		// Left tag maps to page 0 and right tag to page 1, matching the fragment order built in
		// initView.
		mVp.setCurrentItem(0);
	}

	@Override
	public void onRightSelected() {
		mVp.setCurrentItem(1);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 exist, so each page switch, by swipe or by tag, ends with the
		// widget showing the matching tag.
		switch (position) {
		case 0:
			mTwoTagsWidget.selectLeft();
			break;
		case 1:
			mTwoTagsWidget.selectRight();
			break;
		}
	}
}
