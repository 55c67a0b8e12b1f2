/*
 * Abstract base for step fragments whose view must be a BaseStepFragmentView, since getData and
 * isToNext cast mBaseView to it and delegate. Arguments from the previous screen reach data only
 * after initArguments is called.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.smarttourismfz.android.view.BaseStepFragmentView;

public abstract class BaseStepFragment extends AbsFragment {

	/**
	 * 之前界面传过来的参数
	 */
	protected Bundle data;

	/**
	 * 取之前界面传过来的参数
	 */
	public void initArguments() {
		data = getArguments();
	}

	/**
	 * 获得本界面数据
	 * 
	 * @return
	 */
	public Bundle getData() {
		return ((BaseStepFragmentView) mBaseView).getData();
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
	}

	/**
	 * 是否跳转下一步
	 * 
	 * @return
	 */
	public boolean isToNext() {
		return ((BaseStepFragmentView) mBaseView).isToNext();
	}
}
