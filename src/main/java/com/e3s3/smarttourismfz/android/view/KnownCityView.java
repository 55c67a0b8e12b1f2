/*
 * Shows a city introduction screen: an image carousel sized to 16:9 above a pager of text tabs
 * that a TabPageIndicator titles. When action -10000 arrives it builds the views and requests city
 * detail under action 2; the result replaces mDataList, and each entry supplies a tab title, a
 * content string and a list of images. The carousel starts with the images of entry 0 and is
 * rebuilt from the selected entry's images whenever the tab changes. Failed or empty results go to
 * callFailureAction, and onRetry sends action 2 again.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.KnownCityContentFragment;
import com.e3s3.smarttourismfz.android.model.bean.response.KnownCityDataBean;
import com.e3s3.smarttourismfz.android.model.bean.response.KnownCityImgBean;
import com.e3s3.smarttourismfz.android.model.bean.response.KnownCityInfoBean;
import com.e3s3.smarttourismfz.android.model.request.GetCityDetail;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.CarouselWidget;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 了解福州View
 */
public class KnownCityView extends BaseMainView implements OnRetryListener {
	@ViewInject(id = R.id.carousel_knownCity)
	private CarouselWidget mCarouseKnowCity;
	@ViewInject(id = R.id.vP_cityContent)
	private ViewPager mVpCityContent;
    @ViewInject(id = R.id.indicator_title)
    private TabPageIndicator mIndicatorTitle;

	@ViewInject(id = R.id.flyt_pics)
	private FrameLayout mFlytPics;
	@ViewInject(id = R.id.llyt_pic)
	private LinearLayout mLlytPic;

	
	/**
	 * Images the carousel is built from; it is replaced whole, either from entry 0 after a
	 * response or from the selected tab's entry.
	 */
	private List<KnownCityImgBean> mImageList = new ArrayList<KnownCityImgBean>();
	/**
	 * Backs the pager adapter's count, titles and contents; a response may set it to null, which
	 * getCount reports as zero tabs.
	 */
	private List<KnownCityDataBean> mDataList = new ArrayList<KnownCityDataBean>();

	private FragmentPagerAdapter mContentPagerAdapter;

	/**
	 * Screen width in pixels, used only to derive the carousel height.
	 */
	private int mScreenWidth;

	public KnownCityView(AbsActivity act, Class<?> indexClz) {
		super(act, indexClz);
	}
	
	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_learn_city;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}
	
	
	@Override
	public void response(int actionId, ResponseBean bean) {
		switch (actionId) {
		case -10000:
			initView();
			getCityDetailList();
			break;
		case 2:
			KnownCityInfoBean cityInfo = (KnownCityInfoBean) (bean.getResult());
			if (cityInfo != null) {
				// When this comes back null or empty, mImageList keeps its earlier value, so the
				// carousel below is rebuilt from the images it already had.
				mDataList = cityInfo.getDataBeanlist();
				if (mDataList != null && mDataList.size() > 0) {
					mImageList = mDataList.get(0).getImagList();
					discallFailureAction();
				} else {
					callFailureAction(actionId, "07");
				}
				// The carousel and tabs are refreshed even on the failure branch, so an empty list
				// leaves the pager with no tabs.
				initKnownCityPics();
				initKnownCityContents();
			} else {
				callFailureAction(actionId, "07");
			}
			break;
		}
	}
	
	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 2:
			L.e("GET_CITY_INFO error");
			callFailureAction(actionId, error.getCode());
			break;
		}
	}
	
	
	
	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 2:
			getCityDetailList();
			break;
		}
	}
	
	
	
	private void initView() {
		setTitleBarTitle("了解福州");
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
		// The carousel frame height is set to width × 9 / 16 in integer math, e.g. 1080 px wide
		// gives 9720 / 16 = 607 px. The cast requires the frame's parent to be a LinearLayout.
		WindowManager wm = mActivity.getWindowManager();
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlytPics
				.getLayoutParams();
		params.height = mScreenWidth * 9 / 16;
		mFlytPics.setLayoutParams(params);
		mContentPagerAdapter = new TabPageIndicatorAdapter(
				mActivity.getSupportFragmentManager());
		mVpCityContent.setAdapter(mContentPagerAdapter);
		// The listener is set on the indicator rather than the pager because the indicator takes
		// the pager's listener slot and forwards page events.
		mIndicatorTitle.setViewPager(mVpCityContent);
		
		
		mIndicatorTitle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			public void onPageSelected(int pos) {
				// The size check stops a page index from reaching past the current data list.
				if(mDataList!= null&&mDataList.size()>pos){
					mImageList = mDataList.get(pos).getImagList();
					initKnownCityPics();
				}
				
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	
	}

	/**
	 * Reads mDataList at call time, so count and titles follow the latest response once
	 * notifyDataSetChanged runs. FragmentPagerAdapter calls getItem only when it has no fragment
	 * for a position, so the content of a tab that already exists is not rebuilt from new data.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new KnownCityContentFragment();
			Bundle b = new Bundle();
			b.putString("content", mDataList.get(position).getContent());
			fragment.setArguments(b);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo wraps the position into the list, e.g. with 3 entries position 4 reads
			// entry 1.
			return mDataList.get(position % mDataList.size()).getTitle();
		}

		@Override
		public int getCount() {
			return mDataList == null ? 0 : mDataList.size();
		}
	}

	private void getCityDetailList() {
		// A fixed city id is sent, and delCache is called before the request goes out under action
		// 2, the id matched in response, responseErro and onRetry.
		GetCityDetail request = new GetCityDetail();
		request.setCityId(350100);
		request.delCache();
		viewAction(2, request);
	}

	

	private void initKnownCityContents() {
		// The indicator is notified as well so that it rebuilds its tabs from getPageTitle.
		mContentPagerAdapter.notifyDataSetChanged();
		mIndicatorTitle.notifyDataSetChanged();

	}

	/**
	 * Builds one full-size ImageView per image. An entry with an empty URL still adds a blank view
	 * and counts toward the total. With no images the placeholder layout is shown and the carousel
	 * is reset with an empty list. With exactly one image flipping is stopped.
	 */
	private void initKnownCityPics() {
		List<View> imageViews = new ArrayList<View>();
		if (mImageList != null && mImageList.size() > 0) {
			mLlytPic.setVisibility(View.INVISIBLE);
			int size = mImageList.size();

			for (int i = 0; i < size; i++) {
				ImageView imageView = new ImageView(mActivity);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (!StringUtil.isEmpty(mImageList.get(i).getUrl())) {
					ImageLoaderHelper.displayImage(imageView, mImageList.get(i)
							.getUrl());
				}
				imageViews.add(imageView);
			}

			if (1 == size) {
				mCarouseKnowCity.stopFlipping();
			}

		} else {
			mLlytPic.setVisibility(View.VISIBLE);
		}
		mCarouseKnowCity.reset();
		mCarouseKnowCity.addChildViews(imageViews);
		mCarouseKnowCity
				.setOrientation(0);



	}

}
