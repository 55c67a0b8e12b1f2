/*
 * Shows six transport categories as swipeable pages under a tab indicator. On action -10000,
 * initView gives the ViewPager a TrafficsAdapter and binds the indicator to that pager. The
 * adapter takes page titles from mTitles and builds each page through selectPage, so both must
 * list the categories in the same order. onTagSelected lets an outside tag widget move the pager
 * directly.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.AirPlaneiDetailFragment;
import com.e3s3.smarttourismfz.android.controller.BusDetailFragment;
import com.e3s3.smarttourismfz.android.controller.LongDistanceCoachDetailFragment;
import com.e3s3.smarttourismfz.android.controller.SightseeingBusDetailFragment;
import com.e3s3.smarttourismfz.android.controller.TaxiDetailFragment;
import com.e3s3.smarttourismfz.android.controller.TrainDetailFragment;
import com.e3s3.smarttourismfz.common.widget.ScrollTagWidget;
import com.viewpagerindicator.TabPageIndicator;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 城市交通界面View
 */
public class CityTrafficView extends BaseMainView implements ScrollTagWidget.OnTagSelectedListener {

	/**
	 * Created in initView with the activity's support fragment manager.
	 */
	private FragmentPagerAdapter mAdapter;
	/*
	 * UI ---------------------------------------------------
	 */
	// indicator
	@ViewInject(id = R.id.city_traffic_indicator)
	private TabPageIndicator mIndicator;

	// viewpager
	@ViewInject(id = R.id.city_traffic_vp)
	private ViewPager mVp;

	/*
	 * Fields -----------------------------------------------
	 */
	private String[] mTitles = { "公交", "观光巴士", "出租车", "飞机", "火车", "客车" };

	/*
	 * Init ---------------------------------------------------
	 */

	public CityTrafficView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_city_traffic;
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

		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/*
	 * 标签选择 ---------------------------------------------------
	 */
	@Override
	public void onTagSelected(int position) {
		// The position is used as a page index, in the same order as mTitles and selectPage.
		mVp.setCurrentItem(position);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		setTitleBarTitle("交通");
		// The adapter is set on the pager before the indicator is bound, because the indicator
		// reads page titles through the pager's adapter.
		mAdapter = new TrafficsAdapter(mActivity.getSupportFragmentManager());
		mVp.setAdapter(mAdapter);
		mIndicator.setViewPager(mVp);
		// All three callbacks are empty, so page changes trigger no extra work in this view.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Black background at alpha 127 out of 255, which is about half transparent.
		mIndicator.setBackgroundColor(getResources().getColor(R.color.black));
		mIndicator.getBackground().setAlpha(127);
	}

	/**
	 * 按位置创建页面
	 */
	private Fragment selectPage(int position) {
		// Positions outside 0 to 5 return null; getCount keeps the pager within that range.
		Fragment fragment = null;
		switch (position) {
		// The case order must match mTitles: position 0 is the first title and the bus page, and
		// position 5 is the last title and the coach page.
		case 0:
			fragment = new BusDetailFragment();
			break;
		case 1:
			fragment = new SightseeingBusDetailFragment();
			break;
		case 2:
			fragment = new TaxiDetailFragment();
			break;
		case 3:
			fragment = new AirPlaneiDetailFragment();
			break;
		case 4:
			fragment = new TrainDetailFragment();
			break;
		case 5:
			fragment = new LongDistanceCoachDetailFragment();
			break;
		default:
			break;
		}
		return fragment;
	}

	/**
	 * 适配器
	 */
	private class TrafficsAdapter extends FragmentPagerAdapter {

		public TrafficsAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns a new fragment on each call; FragmentPagerAdapter calls getItem only when it
			// holds no fragment for that position yet.
			return selectPage(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// For positions below the array length the modulo changes nothing, so position 2 gives
			// the third title; a position of 6 would wrap back to the first.
			return mTitles[position % mTitles.length];
		}

		@Override
		public int getCount() {
			// The page count comes from the title array, so adding a page needs both a title here
			// and a case in selectPage.
			return mTitles.length;
		}
	}

}
