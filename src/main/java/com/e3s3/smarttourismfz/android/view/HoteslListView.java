/*
 * Hosts two hotel lists in a ViewPager under a two-tag switcher, with the title bar hidden: a
 * special-hotels fragment on page 0 and an all-hotels fragment on page 1. Tapping a tag moves the
 * pager, and swiping the pager highlights the matching tag, so the selected tag and the page index
 * stay in step.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.AllHotelsListFragment;
import com.e3s3.smarttourismfz.android.controller.SpecialHotelsListFragment;
import com.e3s3.smarttourismfz.android.view.adapter.FragmentsAdapter;
import com.e3s3.smarttourismfz.common.widget.TwoTagsWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 围绕酒店的view
 * 
 *
 */
public class HoteslListView extends BaseMainView implements TwoTagsWidget.OnTagSelectedListener,ViewPager.OnPageChangeListener{
	
	@ViewInject(id=R.id.hotels_list_two_tags_widget)
	private TwoTagsWidget mTwoTagsWidget;
	
	@ViewInject(id=R.id.hotels_list_vp)
	private ViewPager mVp;

	private Fragment[] mFragments;

	public HoteslListView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_hotelsl_list;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId){
		case -10000:
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	private void initView(){
		hideTitleBar();
		mTwoTagsWidget.setOnTagSelectedListener(this);
		
		// The fragment order fixes the mapping used below: the left tag and page 0 are special
		// hotels, and the right tag and page 1 are all hotels.
		mFragments = new Fragment[2];
		mFragments[0] = new SpecialHotelsListFragment();
		mFragments[1] = new AllHotelsListFragment();
		
		mVp.setAdapter(new FragmentsAdapter(mActivity.getSupportFragmentManager(), mFragments));
		mVp.setOnPageChangeListener(this);
	}

	@Override
	public void onLeftSelected() {
		// Only the pager is moved here; the tag highlight for a swipe is handled in
		// onPageSelected.
		mVp.setCurrentItem(0);
	}

	@Override
	public void onRightSelected() {
		mVp.setCurrentItem(1);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int index) {
		// Any index other than 0 or 1 is ignored, which matches the two-element fragment array.
		switch (index) {
		case 0:
			mTwoTagsWidget.selectLeft();
			break;
		case 1:
			mTwoTagsWidget.selectRight();
			break;
		}
		
	}
}
