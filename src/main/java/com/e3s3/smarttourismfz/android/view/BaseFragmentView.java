/*
 * Base for fragment screens whose layout holds a content container and a TipView for network
 * failures. initViews finds both and inflates the subclass's getRightLayoutId into the container.
 * callFailureAction swaps the content for the tip, with a retry action id and listener, and
 * discallFailureAction swaps back. Subclasses call these from their own response handlers. The
 * base response methods do nothing.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.ProgressDialogHelp;
import com.e3s3.smarttourismfz.common.widget.TipView;

public abstract class BaseFragmentView extends AbsFragmentView {

	private LinearLayout mRlytRightContent;
	private TipView mTipView;
	/**
	 * This is read when callFailureAction runs, so setOnRetryListener must be called before a
	 * failure for the tip to get the listener.
	 */
	private OnRetryListener mOnRetryListener;

	public BaseFragmentView(AbsFragment absFragementBase) {
		super(absFragementBase);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.abs_base_fragment_view;
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	@Override
	protected void initViews() {
		mRlytRightContent = (LinearLayout) findViewById(R.id.abs_base_fragment_view_rlyt_right_cotent);
		mTipView = (TipView) findViewById(R.id.abs_base_fragment_view_tip_view);
		// The subclass layout is added only here, so findViewById results from it exist only after
		// initViews.
		setRightLayout(getRightLayoutId());
	}

	/**
	 * 设置重试监听
	 * 
	 * @param l
	 */
	protected void setOnRetryListener(OnRetryListener l) {
		mOnRetryListener = l;
	}

	/**
	 * 对服务器调用过程中, 网络完全不通的情况进行处理
	 * 
	 * @param actionId
	 * @param code
	 */
	protected void callFailureAction(int actionId, String code) {
		// The content and tip are always toggled together, so exactly one of them is visible after
		// either method runs.
		mRlytRightContent.setVisibility(View.GONE);
		mTipView.setVisibility(View.VISIBLE);
		// The action id is handed to the tip so a retry can re-issue the same request through the
		// listener.
		mTipView.setOnRetryAction(actionId);
		mTipView.setOnRetryListener(mOnRetryListener);
		mTipView.setTip(code);
	}

	/**
	 * 调用服务器成功情况下的处理(包含服务器调用成功, 但返回信息有错误情况)
	 */
	protected void discallFailureAction() {
		mRlytRightContent.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.GONE);
	}

	protected void showLoadingDialog(String text) {
		ProgressDialogHelp.showProgressDialog(mActivity, true, text);
	}

	protected void closeLoadingDialog() {
		ProgressDialogHelp.dismissProgressDialog();
	}

	/**
	 * 获取右边布局id
	 * 
	 * @return
	 */
	protected abstract int getRightLayoutId();

	/**
	 * 设置右边布局
	 * 
	 * @param resource
	 *            右边布局
	 */
	protected void setRightLayout(int resource) {
		// 0 means the subclass has no content layout, and the container is left empty.
		if (resource != 0) {
			RelativeLayout viewGroup = new RelativeLayout(mActivity);
			// With attachToRoot set to true, inflate returns the RelativeLayout wrapper, so the
			// container gets the wrapper holding the inflated layout.
			View view = LayoutInflater.from(mActivity).inflate(resource,
					viewGroup, true);
			mRlytRightContent.addView(view);
		}
	}

    /**
     * 设置右边布局
     *
     * @param view 右边布局
     */
	protected void setRightLayout(View view) {
		// A null view is ignored rather than added.
		if (view != null) {
			mRlytRightContent.addView(view);
		}
	}

}
