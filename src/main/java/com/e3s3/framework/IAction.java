package com.e3s3.framework;

import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;

/**
 * Action基类
 * 
 * @param <PT> Action的参数类型
 * 
 * @param <RT> Action的返回类型
 * 
 * 
 */
public interface IAction<PT, RT> {

	/**
	 * 获取ActionID
	 * @return ActionID
	 */
	public int getActionId();

	/**
	 * 处理View提交过来的数据
	 * @param object
	 */
	public void action(PT object);

	/**
	 * 处理提交给服务的返回数据
	 * @param response
	 */
	public void actionBack(ResponseBean<RT> response);
	
	/**
	 * 处理异常
	 * @param erro
	 */
	public void actionErroBack(ErrorBean erro);
	
}
