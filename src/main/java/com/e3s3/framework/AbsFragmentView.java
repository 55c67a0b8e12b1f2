package com.e3s3.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;

/**
 * Fragment缺省视图
 * 
 */
public abstract class AbsFragmentView {
	/**
	 * Stays -1 until init() reads the subclass layout.
	 */
	protected int layoutId = -1;
	/**
	 * 初始化结束标识
	 */
	private boolean isInitEnd = false;
	/**
	 * inflater
	 */
	protected LayoutInflater inflater = null;

	public AbsFragment mFragement = null;
	public Activity mActivity = null;
	/**
	 * baseview
	 */
	private View mBaseView;
	private ViewGroup mFailureView;

	public AbsFragmentView(AbsFragment absFragementBase) {
		mFragement = absFragementBase;
		mActivity = mFragement.getActivity();
		// Filled per instance from this fragment's activity.
		// getActivity() must be non-null here, so build the view only after the fragment is
		// attached.
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * findViewById baseView上查找
	 * 
	 * @param id
	 * @return
	 */
	protected View findViewById(int id) {
		// Returns null before init() instead of throwing.
		return mBaseView == null ? null : mBaseView.findViewById(id);
	}

	/**
	 * inflate
	 * 
	 * @param id
	 * @param view
	 * @return
	 */
	protected View inflate(int id, ViewGroup view) {
		return inflater.inflate(id, view);
	}

	/**
	 * 获取资源
	 */
	protected Resources getResources() {
		return mFragement.getResources();
	}

	/**
	 * 模板方法，返回视图resID
	 */
	protected abstract int getLayoutId();

	/**
	 * 实例化视图
	 */
	public void init() {
		layoutId = getLayoutId();
		// With attachToRoot true the call returns the new RelativeLayout wrapper, which holds the
		// layout as its child.
		mBaseView = inflater.inflate(layoutId, new RelativeLayout(mActivity), true);
		// Injection runs after initViews and before findViews and setListensers, so injected
		// fields are usable in those two.
		initViews();
		initInjectedView();
		findViews();
		setListensers();
	}

	/**
	 * 获取View
	 */
	public View getView() {
		return mBaseView;
	}

	/**
	 * findviews
	 */
	protected void findViews() {

	}

	/**
	 * setlisteners
	 */
	protected void setListensers() {

	}

	/**
	 * initviews
	 */
	protected void initViews() {

	}

	/**
	 * 模板方法,实例化responseAction
	 */
	public abstract <T> void response(int actionId, ResponseBean<T> entity);

	/**
	 * 模板方法,实例化responseErroAction
	 */
	public abstract void responseErro(int actionId, ErrorBean erro);

	/**
	 * onresume
	 */
	public void onResume() {

	}

	/**
	 * onpause
	 */
	public void onPause() {

	}

	/**
	 * 是否初始化结束
	 * 
	 * @return
	 */
	public boolean isInitEnd() {
		return isInitEnd;
	}

	/**
	 * 设置初始化标识
	 * 
	 * @param isInit
	 */
	protected void setIsInitEnd(boolean isInit) {
		isInitEnd = isInit;
	}

	/**
	 * 隐藏
	 */
	public void onNotVisibile() {

	}

	/**
	 * 清空
	 */
	public void clear() {
	}

	/**
	 * action
	 * 
	 * @param actionId
	 * @param object
	 */
	protected void viewAction(int actionId, Object object) {
		// Forwards to the fragment's action map; ids not registered there are ignored.
		mFragement.viewAction(actionId, object);
	}

	/**
	 * 初始化View
	 */
	public void initInjectedView() {
		InjectedView.initInjectedView(this, getView());
	}

	/**
	 * onActivityResult
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
