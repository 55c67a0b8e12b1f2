/*
 * Shows a swipeable gallery of album images with a "current / total" label, starting at a chosen
 * image. The constructor only stores the title, the list and a non-negative start index. Nothing
 * is built until the framework sends action -10000 to response, which runs initView. initView sets
 * up the title bar, attaches a fragment adapter that reads mImgBeanList directly, and keeps the
 * label in step with the pager through a page-change listener.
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
import com.e3s3.smarttourismfz.android.model.bean.AlbumImgBean;
import com.e3s3.smarttourismfz.android.view.fragment.AlbumImgDetailFragment;
import com.e3s3.smarttourismfz.common.widget.HackyViewPager;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

public class AlbumsView extends BaseMainView {

	@ViewInject(id = R.id.hvp_img)
	private HackyViewPager mHvpImg;

	@ViewInject(id = R.id.tv_albums_index)
	private TextView mIndexTv;

	private Button mBtnBack;
	private ImagePagerAdapter mAdapter;
	private ArrayList<AlbumImgBean> mImgBeanList = new ArrayList<>();

	private int mCurrentIndex;
	private String mTitle;

	public AlbumsView(AbsActivity activity, Class<?> indexActivityClass,
			String title, ArrayList<AlbumImgBean> imgBeanList, int currentIndex) {
		super(activity, indexActivityClass);
		mTitle = title;
		// The list is kept by reference, and the adapter reads it on every call, so a null list
		// simply gives zero pages.
		mImgBeanList = imgBeanList;
		// Only the lower bound is clamped here. A start index past the end is capped later by
		// Math.min for the label and by the pager itself.
		if (currentIndex < 0) {
			mCurrentIndex = 0;
		} else {
			mCurrentIndex = currentIndex;
		}
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_albums;
	}
	
	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// This is the same action id that the other views in this document treat as
		// initialisation.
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

	/**
	 * 初始化返回按钮
	 */
	private void initBackBtn() {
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

	/**
	 * 初始化页面
	 */
	private void initView() {
		hideBottomBar();
		initBackBtn();
		// The title is applied only here, after the layout exists, not in the constructor.
		setTitleBarTitle(mTitle);
		mAdapter = new ImagePagerAdapter(mActivity.getSupportFragmentManager());
		mHvpImg.setAdapter(mAdapter);

		// Example: a start index of 7 with 5 images gives min(8, 5) = 5, so the label reads 5 of
		// 5. An empty list gives min(1, 0) = 0 of 0.
		CharSequence text = mActivity.getString(R.string.albums_index,
				Math.min(mCurrentIndex + 1, mHvpImg.getAdapter().getCount()),
				mHvpImg.getAdapter().getCount());
		mIndexTv.setText(text);
		// Page change listener: updates the index text
		mHvpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// The pager position is zero-based, so 1 is added for display. Page 0 of 5 shows
				// as 1 of 5.
				CharSequence text = mActivity.getString(
						R.string.albums_index, arg0 + 1, mHvpImg.getAdapter()
								.getCount());
				mIndexTv.setText(text);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// This runs after the listener is attached, so jumping away from page 0 also refreshes the
		// label through onPageSelected.
		mHvpImg.setCurrentItem(mCurrentIndex);
	}
	
	/**
	 * The state adapter discards off-screen fragments and keeps only their saved state, so memory
	 * does not grow with the number of images.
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
			// The pager asks only for positions below getCount, so this get stays within the list.
			AlbumImgBean bean = mImgBeanList.get(position);
			return AlbumImgDetailFragment.newInstance(bean);
		}
	}
	
}
