/*
 * Fixes an action's id at construction and makes getActionId final, so the id used to register an
 * action is the same one used to route its replies.
 */
package com.e3s3.framework;

import com.e3s3.framework.bean.ResponseBean;

/**
 * Action
 * 
 * @param
 * <PT>
 *            参数
 * @param
 * <RT>
 *            返回值
 */
public abstract class ActionBase<PT, RT> implements IAction<PT, RT> {
	private int actionId;

	public ActionBase(int actionId) {
		this.actionId = actionId;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public abstract void action(PT params);

	@Override
	public abstract void actionBack(ResponseBean<RT> response);

}
