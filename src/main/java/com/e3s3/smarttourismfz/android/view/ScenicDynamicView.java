/*
 * Shows scenic dynamics as a pager with one fragment per list entry, plus a title and
 * previous/next buttons that follow the current page. The list comes from the constructor, or from
 * request action 42 when that list is null or empty at init (action -10000). mCurIndex is shared
 * by the buttons and onPageSelected. The buttons move the pager, and page selection refreshes the
 * title and button visibility. The inner adapter creates fragments lazily and caches them in
 * mFragments, which is sized to the list.
 */
package com.e3s3.smarttourismfz.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.ScenicDynamicFragment;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsListBean;
import com.e3s3.smarttourismfz.android.model.request.GetScenicDynamicsList;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 实时动态
 */
public class ScenicDynamicView extends BaseMainTopSuspendView implements View.OnClickListener,
		OnRetryListener, ViewPager.OnPageChangeListener {


	@ViewInject(id = R.id.vp_content)
	private ViewPager mVpContent;
	@ViewInject(id = R.id.scenic_dynamics_tv_title)
	private TextView mTvTitle;
	@ViewInject(click = "onClick", id = R.id.ibtn_scenic_dynamics_previous)
	private ImageButton mIbtnPrevious;
	@ViewInject(click = "onClick", id = R.id.ibtn_scenic_dynamics_next)
	private ImageButton mIbtnNext;

	private PagerAdapter mContentPagerAdapter;
	/**
	 * One slot per list entry, filled lazily by getItem; its length is the adapter's page count.
	 */
	private ScenicDynamicFragment[] mFragments;
	private List<ScenicDynamicsListBean> mScenicDynamics;
	/**
	 * Index of the shown page, starting at 0; changed by button clicks and by onPageSelected.
	 */
	private int mCurIndex;

	public ScenicDynamicView(AbsActivity activity, Class<?> indexActivityClass,List<ScenicDynamicsListBean> mScenicDynamics) {
		super(activity, indexActivityClass);
		this.mScenicDynamics = mScenicDynamics;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_scenic_dynamic;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int action, ResponseBean response) {
		switch (action) {
		// -10000 means view initialization; 42 is the action id sent by getScenicDynamicsList.
		case -10000:
			// 视图初始化
			initView();
			break;
		case 42:
			// Replaces any list passed to the constructor; a null or empty result shows failure
			// code "07" instead of building the pager.
			mScenicDynamics = (List<ScenicDynamicsListBean>) response.getResult();
			if (mScenicDynamics != null && mScenicDynamics.size() > 0) {
				initScenicDynamic();
				discallFailureAction();
			} else {
				callFailureAction(action, "07");
			}
			break;
		}
	}

	@Override
	public void responseErro(int action, ErrorBean error) {
		switch (action) {
		case 42:
			// The error code goes to the failure area, whose retry calls onRetry with the same
			// action.
			callFailureAction(action, error.getCode());
			break;
		}
	}


	@Override
	public void onRetry(int action) {
		switch (action) {
		case 42:
			getScenicDynamicsList();
			break;
		}
	}

	private void initView() {
		// 初始化组件
		setTitleBarTitle("实时动态");
		if (mScenicDynamics != null && mScenicDynamics.size() > 0) {
			// 如果有数据,则显示数据
			initScenicDynamic();
			discallFailureAction();
		} else {
			// 没有数据则显示, 加载中
			setOnRetryListener(this);
			// 8888 with "0000" shows the loading state; the retry listener is registered first so
			// that a failed request can be retried through onRetry.
			callFailureAction(8888, "0000");
			// 请求数据
			getScenicDynamicsList();
		}
	}

	private void initScenicDynamic() {
		// Sized once from the list with every slot null, so a rebuild after a new result starts
		// with fresh fragments.
		mFragments = new ScenicDynamicFragment[mScenicDynamics.size()];
		
		mContentPagerAdapter = new TabPageIndicatorAdapter(mActivity.getSupportFragmentManager());
		mVpContent.setAdapter(mContentPagerAdapter);
		mVpContent.setOnPageChangeListener(this);
		// Uses the current mCurIndex, which is 0 on the first build; it must be inside the list or
		// get throws.
		initTitleBar();
	}
	
	private void initTitleBar() {
		ScenicDynamicsListBean bean = mScenicDynamics.get(mCurIndex);
		mTvTitle.setText(bean.getName());
		initBtn();
	}
	private void initBtn(){
		if(mScenicDynamics==null||mScenicDynamics.size()==0){
			mIbtnPrevious.setVisibility(View.INVISIBLE);
			mIbtnNext.setVisibility(View.INVISIBLE);
			return;
		}
		// With 3 entries, index 0 hides previous and shows next, and index 2 shows previous and
		// hides next; with a single entry both are hidden.
		if(mCurIndex>0){
			mIbtnPrevious.setVisibility(View.VISIBLE);
		}else{
			mIbtnPrevious.setVisibility(View.INVISIBLE);
		}
		if(mCurIndex<mScenicDynamics.size()-1){
			mIbtnNext.setVisibility(View.VISIBLE);
		}else{
			mIbtnNext.setVisibility(View.INVISIBLE);
		}
	}

	private void getScenicDynamicsList() {
		GetScenicDynamicsList request = new GetScenicDynamicsList();
		// Always the first page of 16 entries for city 350100; the answer arrives in response or
		// responseErro as action 42.
		request.setPageIndex(1);
		request.setPageSize(16);
		request.setCityId(350100);
		viewAction(42, request);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_scenic_dynamics_previous:
			if(mCurIndex>0){
				mCurIndex--;
				// The pager reports the page change through onPageSelected, which refreshes the
				// title and buttons.
				mVpContent.setCurrentItem(mCurIndex);
			}
			break;
		case R.id.ibtn_scenic_dynamics_next:
			if(mCurIndex<mScenicDynamics.size()-1){
				mCurIndex++;
				mVpContent.setCurrentItem(mCurIndex);
			}
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Runs for both swipes and button moves, keeping mCurIndex equal to the pager's page.
		mCurIndex = arg0;
		initTitleBar();
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter { // viewpage
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Builds each page's fragment once from that entry's id and reuses it afterwards.
			if (mFragments[position] == null) {
				mFragments[position] = new ScenicDynamicFragment(mScenicDynamics.get(position).getId());
			}
			return mFragments[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// No tab titles; the entry name is shown in mTvTitle instead.
			return null;
		}

		@Override
		public int getCount() {
			return mFragments.length;
		}
	}
}
