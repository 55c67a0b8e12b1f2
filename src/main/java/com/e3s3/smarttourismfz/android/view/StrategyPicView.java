/*
 * Shows travel-strategy images full screen in a swipeable pager, with one page per day item of the
 * given details and a label giving the day and the item's place within it. The constructor
 * flattens the input into mImgBeanList, which both the pager adapter and onPageSelected index by
 * page position. Action -10000 builds the title bar and the pager.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ShowTravelImg;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailItemBean;
import com.e3s3.smarttourismfz.android.view.fragment.TravelImgDetailFragment;
import com.e3s3.smarttourismfz.common.widget.HackyViewPager;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
 * 攻略详情图片
 * 
 */
public class StrategyPicView extends BaseMainView implements
		ViewPager.OnPageChangeListener {
	@ViewInject(id = R.id.hvp_img)
	private HackyViewPager mHvpImg;// 放大图片
	@ViewInject(id = R.id.tv_sum)
	private TextView mTvSum;// 从左到右分别为：第N天
	@ViewInject(id = R.id.tv_content)
	private TextView mTvContent;// 图片的文字
	
	
	private ArrayList<ShowTravelImg> mImgBeanList =  new ArrayList<ShowTravelImg>();
	private ImagePagerAdapter mAdapter;
	private String mTitle;
	/**
	 * Page to open first; the constructor turns a negative value into 0.
	 */
	private int mCurrentIndex;
	
	private Button mBtnBack;

	public StrategyPicView(AbsActivity activity, Class<?> indexActivityClass, String title, ArrayList<TravelDetailBean> imgBeanList, int currentIndex) {
		super(activity, indexActivityClass);
		this.mTitle =  title;
		for (int i = 0; i < imgBeanList.size(); i++) {
			TravelDetailBean travelDetailBean = imgBeanList.get(i);
			// Details with null or empty days add no pages. Each day item becomes one page
			// carrying the detail's num as its day and its own 1-based index, so the second item
			// of a detail with num 3 is labelled 第3天/P2.
			if (travelDetailBean.getDays() != null && !travelDetailBean.getDays().isEmpty()) {
				for (int j = 0; j < travelDetailBean.getDays().size(); j++) {
					TravelDetailItemBean travelDetailItemBean = travelDetailBean.getDays().get(j);
					ShowTravelImg showTravelImg = new ShowTravelImg();
					showTravelImg.setDetailTitle(travelDetailItemBean.getDetailTitle());
					showTravelImg.setMedias(travelDetailItemBean.getMedias());
					showTravelImg.setOverView(travelDetailItemBean.getOverView());
					showTravelImg.setNumber(travelDetailBean.getNum());
					showTravelImg.setpNumber(j+1);
					mImgBeanList.add(showTravelImg);
				}
			}
			
		}
		if (currentIndex < 0) {
			mCurrentIndex = 0;
		} else {
			mCurrentIndex =  currentIndex;
		}
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_travel_handbook_detail;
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
	
	private void initBackBtn(){
		// The title bar's left button becomes a back button that finishes the hosting activity.
		mBtnBack = getTtitleBarLeft();
		mBtnBack.setText("");
		mBtnBack.setVisibility(View.VISIBLE);
		mBtnBack.setBackgroundResource(R.drawable.selector_btn_back);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
	}

	private void initView() {
		hideBottomBar();
		initBackBtn();
		setTitleBarTitle(mTitle);
		 mAdapter = new ImagePagerAdapter(mActivity
					.getSupportFragmentManager());
			mHvpImg.setAdapter(mAdapter);
		// The listener is attached only after this call, so page 0's labels are filled by hand;
		// setCurrentItem then fires onPageSelected when it jumps to a different page.
		if (!mImgBeanList.isEmpty()) {
			onPageSelected(0);
		}
		 mHvpImg.setOnPageChangeListener(this);
		 mHvpImg.setCurrentItem(mCurrentIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mTvSum.setText("第" + mImgBeanList.get(position).getNumber() + "天/P" + mImgBeanList.get(position).getpNumber());
		// The caption is shown only when the entry has media; otherwise the content view is
		// hidden.
		if ((mImgBeanList.get(position).getMedias() == null)||mImgBeanList.get(position).getMedias().isEmpty()){
			mTvContent.setVisibility(View.GONE);
		} else {
			mTvContent.setText(mImgBeanList.get(position).getOverView());
			mTvContent.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 翻页适配器
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ImagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mImgBeanList == null ? 0 : mImgBeanList.size();
		}

		@Override
		public Fragment getItem(int position) {

			// Each page is a new fragment built from the entry at that position;
			// FragmentStatePagerAdapter may destroy and recreate these fragments as the user
			// swipes.
			return TravelImgDetailFragment.newInstance(mImgBeanList
							.get(position));
		}
	}
}
