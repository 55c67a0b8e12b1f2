package com.e3s3.framework;

/**
 * Fragment状态回调
 * 
 * 
 */
public interface IChanged {

	/**
	 * 被选中
	 */
	public void onFragmentSelected();
	
	/**
	 * 不被选中
	 */
	public void onFragmentUnSelected();
	
}
