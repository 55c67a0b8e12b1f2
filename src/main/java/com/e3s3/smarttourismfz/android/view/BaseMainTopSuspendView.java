/*
 * Builds a screen shell from a title bar, a middle area and a bottom bar. The middle area holds
 * subclass content plus a tip view that replaces it on failure. The bottom bar has back and index
 * buttons and a custom slot. Subclasses supply the middle and bottom-right layouts through the two
 * abstract id methods, which initViews reads after caching every widget. The title, bar, failure
 * and layout helpers use those cached fields, so initViews must have run before they are called.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.IndexBottomBar;
import com.e3s3.smarttourismfz.common.widget.ProgressDialogHelp;
import com.e3s3.smarttourismfz.common.widget.TipView;
import com.e3s3.smarttourismfz.common.widget.TitleBar;

/**
 * 带顶部悬浮导航的首页父类界面
 */
public abstract class BaseMainTopSuspendView extends AbsView {

	private TitleBar mTitleBar;
	private TextView mTvTitle;
	private Button mBtnLeft;
	private Button mBtnRight;

	private RelativeLayout mRlytMiddle;
	private RelativeLayout mRlytMiddleRight;

	private IndexBottomBar mBottomBar;
	protected Button mBtnBack;
	private Button mBtnIndex;
	private LinearLayout mLlytBottomCustom;

	private TipView mTipView;
	private OnRetryListener mOnRetryListener;

	// 首页转向
	private Class<?> mIndexActivityClass;

	/**
	 * indexActivityClass may be null; the index button then does nothing when clicked.
	 */
	public BaseMainTopSuspendView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity);
		this.mIndexActivityClass = indexActivityClass;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.abs_base_main_top_suspend_view;
	}

	@Override
	protected void initViews() {

		// 初始化标题栏控件
		mTitleBar = (TitleBar) findViewById(R.id.base_main_top_suspend_view_title_bar);
		// The title widgets are fetched once here, and later title helpers act on these cached
		// references.
		mBtnLeft = mTitleBar.getLeftButton();
		mTvTitle = mTitleBar.getTitle();
		mBtnRight = mTitleBar.getRightButton();

		// 初始化中间内容控件
		mRlytMiddle = (RelativeLayout) findViewById(R.id.base_main_top_suspend_view_middle_layout);
		// The content holder and the tip view are looked up inside the middle layout, and failure
		// handling swaps their visibility.
		mRlytMiddleRight = (RelativeLayout) mRlytMiddle.findViewById(R.id.base_main_view_middle_layout_right);
		mTipView = (TipView) mRlytMiddle.findViewById(R.id.base_main_view_middle_tip_view);

		// 初始化首页底部控件
		mBottomBar = (IndexBottomBar) findViewById(R.id.base_main_top_suspend_view_index_bottom_bar);
		mBtnBack = mBottomBar.getBackButton();
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back only finishes the hosting activity, with no result set.
				mActivity.finish();
			}
		});

		mBtnIndex = mBottomBar.getIndexButton();
		mBtnIndex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the index activity and then finishes this one, so the current screen
				// leaves the back stack; with a null class the click is ignored.
				if (mIndexActivityClass != null) {
					Intent intent = new Intent();
					intent.setClass(mActivity, mIndexActivityClass);
					mActivity.startActivity(intent);
					mActivity.finish();
				}
			}
		});

		mLlytBottomCustom = mBottomBar.getCustomLayout();
		// Subclass layouts are added last, after mRlytMiddleRight and mLlytBottomCustom exist; a
		// returned id of 0 adds nothing.
		setMiddleLayout(getMiddleLayoutId());
		setBottomBarRight(getBottomBarRightId());
	}

	/**
	 * 显示加载对话框
	 * 
	 * @param message
	 */
	protected void showLoadingDialog(String message) {
		ProgressDialogHelp.showProgressDialog(mActivity, true, message);
	}

	/**
	 * 关闭加载对话框
	 */
	protected void closeLoadingDialog() {
		ProgressDialogHelp.dismissProgressDialog();
	}

	/**
	 * 获取Title栏左侧按钮
	 * 
	 * @return
	 */
	protected Button getTmTitleBarLeft() {
		return mBtnLeft;
	}

	/**
	 * 获取Title栏右侧按钮
	 * 
	 * @return
	 */
	protected Button getTitleBarRight() {
		return mBtnRight;
	}

	/**
	 * 获取Title栏标题
	 * 
	 * @return
	 */
	protected TextView getTitleBarTitle() {
		return mTvTitle;
	}

	/**
	 * 获取TitleBar
	 * 
	 * @return
	 */
	protected TitleBar getTitleBar() {
		return mTitleBar;
	}

	/**
	 * 展示Title栏
	 */
	protected void showTitleBar() {
		mTitleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏Title栏
	 */
	protected void hideTitleBar() {
		mTitleBar.setVisibility(View.GONE);
	}

	/**
	 * 隐藏底部导航栏
	 */
	protected void hideBottomBar() {
		mBottomBar.setVisibility(View.GONE);
	}

	/**
	 * 设置Title栏标题
	 * 
	 * @param title
	 */
	protected void setTitleBarTitle(String title) {
		mTvTitle.setText(title);
	}

	/**
	 * The listener is read only when callFailureAction runs, so set it first; a later change does
	 * not reach a tip already shown.
	 */
	protected void setOnRetryListener(OnRetryListener listener) {
		mOnRetryListener = listener;
	}

	/**
	 * 调用失败动作
	 */
	protected void callFailureAction(int actionId, String msg) {
		// Hides the subclass content and shows the tip, binding actionId and the current retry
		// listener to it.
		mRlytMiddleRight.setVisibility(View.GONE);
		mTipView.setVisibility(View.VISIBLE);
		mTipView.setOnRetryAction(actionId);
		mTipView.setOnRetryListener(mOnRetryListener);
		mTipView.setTip(msg);
	}

	/**
	 * 取消失败动作
	 */
	protected void discallFailureAction() {
		// Reverses callFailureAction by showing the content again and hiding the tip; the tip
		// keeps its action id and listener.
		mRlytMiddleRight.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.GONE);
	}

	/**
	 * 设置中间布局
	 * 
	 * @param layoutId
	 */
	protected void setMiddleLayout(int layoutId) {
		if (layoutId != 0) {
			// With attachToRoot true, inflate returns the new wrapper RelativeLayout rather than
			// the layout's own root, so the wrapper is what gets added; each call appends another
			// child.
			RelativeLayout rlylyt = new RelativeLayout(mActivity);
			View view = LayoutInflater.from(mActivity).inflate(layoutId, rlylyt, true);
			mRlytMiddleRight.addView(view);
		}
	}

	/**
	 * 设置中间布局
	 * 
	 * @param view
	 */
	protected void setMiddleLayout(View view) {
		if (view != null) {
			mRlytMiddleRight.addView(view);
		}
	}

	/**
	 * 设置底部右侧布局
	 * 
	 * @param layoutId
	 */
	protected void setBottomBarRight(int layoutId) {
		if (layoutId != 0) {
			// With a null parent the root's layout_ attributes are not applied, and addView gives
			// the view LinearLayout default params.
			View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
			mLlytBottomCustom.addView(view);
		}
	}

	/**
	 * 设置底部右侧布局
	 * 
	 * @param view
	 */
	protected void setBottomBarRight(View view) {
		if (view != null) {
			mLlytBottomCustom.addView(view);
		}
	}

	/**
	 * Read once from initViews; return 0 for no middle content.
	 */
	protected abstract int getMiddleLayoutId();

	/**
	 * Read once from initViews; return 0 to leave the bottom custom slot empty.
	 */
	protected abstract int getBottomBarRightId();

	/**
	 * 跳转到指定的Activity
	 * 
	 * @param cls
	 */
	public void toActivity(Class<?> cls) {
		mActivity.startActivity(new Intent(mActivity, cls));
	}

	/**
	 * 跳转到指定的Activity,返回结果
	 * 
	 * @param cls
	 * @param requestCode
	 */
	public void toActivityForResult(Class<?> cls, int requestCode) {
		mActivity.startActivityForResult(new Intent(mActivity, cls), requestCode);
	}

	/**
	 * 跳转到需要登录的Activity
	 * 
	 * @param cls
	 * @param requestCode
	 */
	public void toActivity2Login(Class<?> cls, int requestCode) {
		// requestCode is used only by IntentHelp.toLogin; cls is started, without a result, only
		// when toLogin returns false.
		if (!IntentHelp.toLogin(mActivity, requestCode)) {
			toActivity(cls);
		}
	}

}
