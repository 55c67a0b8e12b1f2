/*
 * Activity-side view base. init inflates getLayoutId() into a new RelativeLayout, then runs
 * initViews, InjectedView injection, findViews and setListensers in that order. Results arrive
 * through response and responseErro keyed by action id, and user events go back to the owning
 * activity through viewAction. Lifecycle hooks default to doing nothing.
 */
package com.e3s3.framework;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;

/**
 * Activity缺省视图
 * 
 */
public abstract class AbsView {
    /**
     * Stays -1 until init copies getLayoutId() into it.
     */
    protected int mLayoutId = -1;
    /**
     * 初始化结束标识
     */
    private boolean isInitEnd = false;
    /**
     * inflater
     */
    protected LayoutInflater mInflater = null;

    /**
     * Set in the constructor; used for context, resources and action dispatch.
     */
    public AbsActivity mActivity = null;
    /**
     * baseview
     */
    private View mView;
    private ViewGroup mVgFailureView;

    public AbsView(AbsActivity absActivityBase) {
        this.mActivity = absActivityBase;
        // Filled from this instance's own activity.
        if(mInflater == null){
            // Field initializers run first, so mInflater is null here and is always fetched from
            // the activity.
            mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * findViewById baseView上查找
     *
     * @param id
     * @return
     */
    protected View findViewById(int id) {
        // Precondition: init must have run, since mView is assigned only there.
        return mView.findViewById(id);
    }

    /**
     * inflate
     *
     * @param id
     * @param view
     * @return
     */
    protected View inflate(int id, ViewGroup view) {
        // With a non-null parent, LayoutInflater attaches the layout and returns the parent rather
        // than the layout root.
        return mInflater.inflate(id, view);
    }

    /**
     * 获取资源
     */
    protected Resources getResources() {
        return mActivity.getResources();
    }

    /**
     * 模板方法，返回视图resID
     */
    protected abstract int getLayoutId();

    /**
     * 实例化视图
     */
    public void init() {
        mLayoutId = getLayoutId();
        // Because attachToRoot is true, mView is the new RelativeLayout wrapping the layout, not
        // the layout's own root.
        mView = mInflater.inflate(mLayoutId, new RelativeLayout(mActivity), true);

        initViews();
        // Injection runs after initViews and before findViews, so findViews can use injected
        // fields.
        initInjectedView();
        findViews();
        setListensers();
    }

    /**
     * 获取View
     */
    public View getView() {
        return mView;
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
    public abstract void response(int actionId, ResponseBean entity);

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
        // Goes to the activity's action map; an id with no registered action does nothing.
        mActivity.viewAction(actionId, object);
    }

    protected void setBottomView(ViewGroup mLayoutBottomView, int resId) {
        // A resId of 0 or below means no bottom view is added.
        if (resId > 0) {
            ViewGroup viewgroup = new RelativeLayout(mActivity);
            // tabLayout is the wrapping RelativeLayout, which is then added to the given group.
            View tabLayout = LayoutInflater.from(mActivity).inflate(resId, viewgroup, true);
            mLayoutBottomView.addView(tabLayout);
        }
    }

    /**
     * 初始化View
     */
    public void initInjectedView() {
        // Uses getView(), so it must run after init has inflated the layout.
        InjectedView.initInjectedView(this, getView());
    }

    /**
     * OnBackPressed
     *
     * @return
     */
    protected boolean onBackPress() {
        // Returning false lets AbsActivity.onKeyDown finish the activity; true consumes the back
        // press.
        return false;
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * saveInstanceState
     *
     * @param savedInstanceState
     */
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    /**
     * restoreInstanceState
     *
     * @param savedInstanceState
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }
}
