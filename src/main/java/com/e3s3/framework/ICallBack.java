package com.e3s3.framework;

import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;

/**
 * 回调接口
 * 
 * 
 */
public interface ICallBack {

	/**
	 * ViewAction
	 * @param actionId
	 * @param obj
	 */
	public void viewAction(int actionId, Object obj);

	/**
	 * Logic业务回调
	 * @param actionId
	 * @param response
	 */
	public void responseAction(int actionId, ResponseBean response);
	
	/**
	 * Logic业务回调错误
	 * @param actionId
	 * @param error
	 */
	public void responseErroAction(int actionId, ErrorBean error);

}
