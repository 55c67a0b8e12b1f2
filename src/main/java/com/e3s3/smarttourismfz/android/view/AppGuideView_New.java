/*
 * Shows the same four-image first-run guide on a ViewPager. initView builds the image views once
 * into mImageViews, and GuidesAdapter adds and removes those same instances as pages. Page
 * selection moves the CirclesBar, and tapping a circle moves the pager. A small scroll-state
 * machine on mIsScrolled opens HomeActivity when the user drags on the last page and the pager
 * does not move, so swiping past the end leaves the guide.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.common.widget.CirclesBar;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AppGuideView_New extends AbsView {

	/**
	 * ViewPager
	 */
	@ViewInject(id = R.id.app_guide_vp)
	private ViewPager mVp;

	/**
	 * 小圆圈栏
	 */
	@ViewInject(id = R.id.app_guide_circles_bar)
	private CirclesBar mCirclesBar;

	private int[] mResIds = new int[] { R.drawable.bg_app_guide_1,
			R.drawable.bg_app_guide_2, R.drawable.bg_app_guide_3,
			R.drawable.bg_app_guide_4 };

	/**
	 * mSize stays 0 until initView runs, and the adapter reports it as its page count.
	 */
	private int mSize;

	private GuidesAdapter mAdapter;
	private List<View> mImageViews;

	/**
	 * 是否已经滚动
	 */
	private boolean mIsScrolled;

	public AppGuideView_New(AbsActivity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_app_guide_new;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:// 初始化
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/**
	 * 初始化
	 */
	private void initView() {
		// mSize is set before the adapter is created, so the adapter's first getCount already sees
		// 4.
		mSize = mResIds.length;
		mImageViews = new ArrayList<View>();
		for (int i = 0; i < mSize; i++) {
			ImageView imageView = new ImageView(mActivity);
			imageView.setBackgroundResource(mResIds[i]);
			mImageViews.add(imageView);
		}

		mAdapter = new GuidesAdapter();
		mVp.setAdapter(mAdapter);
		mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 小圆圈栏选中
				mCirclesBar.select(position, false);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Swiping from page 3 to page 4 goes DRAGGING, then SETTLING, then IDLE. SETTLING
				// sets the flag, so the guide stays open. A further drag on page 4 cannot move, so
				// it goes DRAGGING straight to IDLE with the flag still false, and the guide
				// exits.
				switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					if (mVp.getCurrentItem() == mAdapter.getCount() - 1
							&& !mIsScrolled) {
						enterHome();
					}
					// Resetting to true after each rest means a later IDLE without a new drag,
					// such as one after a circle tap, never exits.
					mIsScrolled = true;
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					mIsScrolled = false;
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					mIsScrolled = true;
					break;
				}
			}
		});

		// Circle taps call setCurrentItem, which passes through SETTLING. That sets the flag, so
		// tapping the last circle shows the page without leaving.
		mCirclesBar.setCircles(mSize, new CirclesBar.OnCircleSelectedListener() {
			@Override
			public void onCircleSelected(int index) {
				mVp.setCurrentItem(index);
			}
		});
	}

	private void enterHome() {
		Intent intent = new Intent(mActivity, HomeActivity.class);
		mActivity.startActivity(intent);
		mActivity.finish();
	}

	private class GuidesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mSize;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the ImageView itself, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is looked up by position in the shared list. It is the same instance that
			// instantiateItem added for that position.
			container.removeView(mImageViews.get(position));

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mImageViews.get(position));
			return mImageViews.get(position);
		}

	}

}
