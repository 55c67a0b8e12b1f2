/*
 * Runs a first-run guide: one full-view image per drawable in mResIds, shown in a CarouselWidget,
 * with a CirclesBar marking the current page. Everything is built in initView when action -10000
 * arrives. The carousel's fling callbacks move the circle selection, and tapping a circle moves
 * the carousel, so each widget drives the other. Reaching the end, as reported by onLast, closes
 * the guide and opens HomeActivity.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.HomeActivity;
import com.e3s3.smarttourismfz.common.widget.CarouselWidget;
import com.e3s3.smarttourismfz.common.widget.CirclesBar;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AppGuideView extends AbsView {

	/**
	 * 轮播控制控件
	 */
	@ViewInject(id = R.id.app_guide_carouse_widget)
	private CarouselWidget mCarouselWidget;
	/**
	 * 小圆圈栏
	 */
	@ViewInject(id = R.id.app_guide_circles_bar)
	private CirclesBar mCirclesBar;

	private int[] mResIds = new int[] { R.drawable.bg_app_guide_1,
			R.drawable.bg_app_guide_2, R.drawable.bg_app_guide_3,
			R.drawable.bg_app_guide_4 };
	private int mSize = 0;

	public AppGuideView(AbsActivity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_app_guide;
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
		// mSize sets both the number of carousel pages and the number of circles, so the two
		// widgets stay the same length.
		mSize = mResIds.length;
		List<View> imageViews = new ArrayList<View>();
		for (int i = 0; i < mSize; i++) {
			ImageView imageView = new ImageView(mActivity);
			// Each image is set as the view's background rather than its content.
			imageView.setBackgroundResource(mResIds[i]);
			imageViews.add(imageView);
		}

		mCarouselWidget.addChildViews(imageViews);
		mCarouselWidget.setOnFlingListener(new CarouselWidget.OnFlingListener() {

			@Override
			public void onFirst() {

			}

			@Override
			public void onPrevious(int index) {
				// Keeps the circle row in step with the page the carousel moved to. The same call
				// is made for forward and backward flings.
				mCirclesBar.select(index, false);
			}

			@Override
			public void onNext(int index) {
				mCirclesBar.select(index, false);
			}

			@Override
			public void onLast() {
				// The guide ends only when the carousel reports a move past its last page, not
				// when the last page is merely shown.
				enterHome();
			}
		});

		mCirclesBar.setCircles(mSize, new CirclesBar.OnCircleSelectedListener() {
			@Override
			public void onCircleSelected(int index) {
				// A tap on a circle selects the matching carousel page by the same index.
				mCarouselWidget.select(index);
			}
		});
	}

	private void enterHome() {
		// Finishing the guide first keeps it off the back stack, so Back from the home screen does
		// not return here.
		mActivity.finish();
		Intent intent = new Intent(mActivity, HomeActivity.class);
		mActivity.startActivity(intent);
	}

}
