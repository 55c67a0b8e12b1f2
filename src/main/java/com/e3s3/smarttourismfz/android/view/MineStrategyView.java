/*
 * Hosts three tabbed lists of the user's uploaded strategies and two bottom buttons that switch
 * between a normal mode and a delete mode. The upload button's text doubles as the mode flag. In
 * normal mode it reads i_want_upload and opens the upload screen, or the login screen when no
 * login info is stored; in delete mode it reads finish_upload and leaves that mode. Each mode
 * change sets the static MineStrategyActivity.SHOW_DEL_BTN and sends the com.intent.del broadcast.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.LoginActivity;
import com.e3s3.smarttourismfz.android.controller.MineStrategyActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyUploadViewActivity;
import com.e3s3.smarttourismfz.android.view.fragment.MyUploadFragment;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.viewpagerindicator.TabPageIndicator;

import net.tsz.afinal.annotation.view.ViewInject;

public class MineStrategyView extends BaseMainView implements View.OnClickListener {

	@ViewInject(id = R.id.indicator_travel_note_title)
	private TabPageIndicator mIndicatorTitle;

	@ViewInject(id = R.id.vP_myTravelNote)
	private ViewPager mVpMyTravelNotes;

	private FragmentPagerAdapter mContentPagerAdapter;
	/**
	 * Tab titles; their length sets the page count, and getItem and getPageTitle index by the same
	 * position.
	 */
	private String mTitles[] = { "全部", "待审核的", "我的草稿" };
	private Fragment[] mFragments = new Fragment[3];

	@ViewInject(id = R.id.btn_botRight, click = "onClick")
	private Button mBtnBotRightUpload;

	@ViewInject(id = R.id.btn_botRight2, click = "onClick")
	private Button mBtnBotRightDel;

	public MineStrategyView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_mytravelnotes;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn_strategy;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_botRight:
			// The action depends on comparing the trimmed button text with the two string
			// resources, so the labels set in setDelBtnVisibility must match them exactly; any
			// other text does nothing.
			String btnString = mBtnBotRightUpload.getText().toString().trim();
			if (mActivity.getResources().getString(R.string.i_want_upload).equals(btnString)) {
				toUploadActivity();
			} else if (mActivity.getResources().getString(R.string.finish_upload).equals(btnString)) {
				setDelBtnVisi(false);
			}
			break;
		case R.id.btn_botRight2:
			setDelBtnVisi(true);
			break;
		default:
			break;
		}
	}

	private void toUploadActivity() {
		Intent intent = new Intent();
		// A null login bean sends the user to LoginActivity instead of the upload screen.
		if (LoginInfoDP.getLoginInfoBean() != null) {
			intent.setClass(mActivity, StrategyUploadViewActivity.class);
		} else {
			intent.setClass(mActivity, LoginActivity.class);
		}
		mActivity.startActivity(intent);
	}

	/**
	 * 切换删除按钮可见性
	 * 
	 * @param isVisi
	 *            是否显示删除按钮
	 */
	private void setDelBtnVisi(boolean isVisi) {
		// Trace: pressing delete calls this with true, so setDelBtnVisibility(false) hides the
		// delete button and relabels upload as finish_upload; pressing that button then calls this
		// with false and restores both buttons.
		setDelBtnVisibility(!isVisi);
		MineStrategyActivity.SHOW_DEL_BTN = isVisi;
		// The flag is written before sending, so any receiver that reads it when the broadcast
		// arrives sees the new mode.
		mActivity.sendBroadcast(new Intent("com.intent.del"));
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

	private void initView() {
		setTitleBarTitle("我的攻略");
		// The screen starts in normal mode with both bottom buttons visible.
		setDelBtnVisibility(true);
		mContentPagerAdapter = new TabPageIndicatorAdapter(mActivity.getSupportFragmentManager());
		mVpMyTravelNotes.setAdapter(mContentPagerAdapter);
		mIndicatorTitle.setViewPager(mVpMyTravelNotes);

	}

	/**
	 * 底部删除按钮可见性
	 * 
	 * @param isInit
	 *            true 初始化 false 仅显示上传按钮
	 */
	public void setDelBtnVisibility(boolean isInit) {
		if (isInit) {
			mBtnBotRightUpload.setText(getResources().getString(R.string.i_want_upload));
			mBtnBotRightUpload.setVisibility(View.VISIBLE);
			mBtnBotRightDel.setText(getResources().getString(R.string.i_want_del));
			mBtnBotRightDel.setVisibility(View.VISIBLE);
		} else {
			mBtnBotRightUpload.setText(mActivity.getResources().getString(R.string.finish_upload));
			mBtnBotRightDel.setVisibility(View.GONE);
		}
	}

	/**
	 * 适配器 继承于FragmentPagerAdapter
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * 获得每个页面
		 */
		@Override
		public Fragment getItem(int position) {
			// All three fragments are rebuilt on each call; the tabs 全部, 待审核的 and 我的草稿 pass 0, 2
			// and 1, so the argument order does not follow the tab order.
			mFragments[0] = new MyUploadFragment(0);
			mFragments[1] = new MyUploadFragment(2);
			mFragments[2] = new MyUploadFragment(1);

			return mFragments[position];
		}

		/**
		 * 获得标题
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position within the three titles, and getCount already limits
			// positions to 0 through 2.
			return mTitles[position % mTitles.length];
		}

		/**
		 * 页面数量
		 */
		@Override
		public int getCount() {
			return mTitles.length;
		}
	}
}
