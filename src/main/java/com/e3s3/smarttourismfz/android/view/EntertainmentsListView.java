/*
 * Shows a two-page entertainment list in a ViewPager, a special list and an all list, switched by
 * a two-tag widget. Selection is synced both ways: tapping a tag moves the pager, and swiping the
 * pager selects the matching tag. The pages are set up only when the framework sends action
 * -10000.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.AllEntertainmentsListFragment;
import com.e3s3.smarttourismfz.android.controller.SpecialEntertainmentsListFragment;
import com.e3s3.smarttourismfz.android.view.adapter.FragmentsAdapter;
import com.e3s3.smarttourismfz.common.widget.TwoTagsWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**娱乐列表*/
public class EntertainmentsListView extends BaseMainView implements
		TwoTagsWidget.OnTagSelectedListener, ViewPager.OnPageChangeListener{

	@ViewInject(id = R.id.entertainments_list_two_tags_widget)
	private TwoTagsWidget mTwoTagsWidget;//两个标签控件
	@ViewInject(id = R.id.entertainments_list_vp)
	private ViewPager mVp;//切换页面控件
		
	/**
	 * Index 0 is the special list and index 1 the full list; these indexes match the left and
	 * right tags.
	 */
	private Fragment[] mFragments;

	public EntertainmentsListView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_entertainments_list;
	}
	
	@Override
	protected int getBottomBarRightId() {
		return 0;
	}
	
	public void response(int actionId, ResponseBean response) {
		switch (actionId) {
		case -10000:
			this.initView();
			break;
		}
	}
	
	public void responseErro(int actionId, ErrorBean error) {
	}

	/**初始化界面*/
	private void initView() {
		this.hideTitleBar();
		mTwoTagsWidget.setOnTagSelectedListener(this);
		// Built only on the -10000 action, so tag and page handlers must not run before it.
		mFragments = new Fragment[2];
		mFragments[0] = new SpecialEntertainmentsListFragment();
		mFragments[1] = new AllEntertainmentsListFragment();
		mVp.setAdapter(new FragmentsAdapter(mActivity.getSupportFragmentManager(), mFragments));
		// Without this listener a swipe would change the page but leave the old tag highlighted.
		mVp.setOnPageChangeListener(this);
	}
	
	/**左边标签选择监听*/
	@Override
	public void onLeftSelected() {
		// Left tag maps to page 0 and right tag to page 1, the same mapping onPageSelected uses in
		// reverse.
		mVp.setCurrentItem(0);
	}
	
	/**右边标签选择监听*/
	@Override
	public void onRightSelected() {
		mVp.setCurrentItem(1);
	}

	/**页面滑动监听*/
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**切换至某一页面监听*/
	@Override
	public void onPageSelected(int position) {
		// Positions other than 0 and 1 cannot occur with the two-fragment adapter, so no default
		// case is needed.
		switch (position) {
		case 0:
			mTwoTagsWidget.selectLeft();
			break;
			
		case 1:
			mTwoTagsWidget.selectRight();
			break;
		}
	}

	/**页面滑动状态监听*/
	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
