/*
 * Base for a fragment view that receives a Bundle, reports its own state through saveData, and by
 * default allows moving on.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;

public abstract class BaseStepFragmentView extends BaseFragmentView {

	protected Bundle data;

	public BaseStepFragmentView(AbsFragment activity, Bundle data) {
		super(activity);
		this.data = data;
	}

	/**
	 * 保存数据
	 * 
	 * @return
	 */
	public abstract Bundle saveData();

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public Bundle getData() {
		// Returns a fresh saveData result, not the data field passed to the constructor.
		return saveData();
	}

	/**
	 * 是否跳到下一项
	 * 
	 * @return
	 */
	public boolean isToNext() {
		// Always true here; subclasses may override it to hold the user on this view.
		return true;
	}

}
