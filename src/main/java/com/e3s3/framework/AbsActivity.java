/*
 * Base activity that links a view object and a logic object through integer-keyed actions.
 * onCreate gets the view and logic from subclasses, lets them register actions, inflates the view
 * as content and then calls onBaseCreate. A view calls viewAction with an id. The action
 * registered for that id either passes its parameter straight back through BaseLogic.excuteLocal
 * or hands a request to BaseLogic.excuteAsync. Results return through responseAction or
 * responseErroAction, which look up the same id and pass the result to the view's response or
 * responseErro. The activity is added to BaseApp in onCreate and removed in onDestroy.
 */
package com.e3s3.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.e3s3.app.BaseApp;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.requrest.IRequest;

import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

/**
 * Activity基类
 * 
 */
public abstract class AbsActivity extends FragmentActivity implements ICallBack {
	protected AbsView mBaseView = null;
	protected BaseLogic mLogicBase = null;
	/**
	 * Maps each action id to its registered action; the three dispatch methods do nothing for an
	 * id with no entry.
	 */
	private HashMap<Integer, IAction> mActionMaps = new HashMap<Integer, IAction>();

	/**
	 * 初始化数据
	 */
	public static final int INIT_ACTION = -10000;

	@Override
	public final void onCreate(Bundle arg0) {
		// Window features must be requested before content is set, so this runs before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		// The view and logic must exist before setUpViewAction registers actions and before
		// setContentView, which throws when mBaseView is null.
		setUpViewAndLogic();
		setUpViewAction();
		onBeforeBaseCreate(arg0);
		// getView() is still null here, because the layout is inflated only inside the overridden
		// setContentView, which ignores its argument.
		setContentView(mBaseView.getView());

		// On a fresh start the bundle is null; the default AbsView hook ignores it.
		mBaseView.onRestoreInstanceState(arg0);
		onBaseCreate(arg0);
		BaseApp.getInstance().addActivity(this);
	}

	/**
	 * 是否在Action之前初始化
	 * 
	 * @param savedInstanceState
	 */
	protected void onBeforeBaseCreate(Bundle savedInstanceState) {
	}

	/**
	 * 初始化View
	 * 
	 * @param action
	 */
	public void initView(int action) {
		// Passing null makes the init action's ResponseBean carry a null result.
		initView(action, null);
	}

	/**
	 * 初始化View
	 * 
	 * @param action
	 * @param params
	 */
	private void initView(int action, Object params) {
		// Any earlier action with the same id is replaced, so calling initView again with one id
		// is allowed.
		register(new InitViewAction(action));
		// Everything runs synchronously, for example initView(5): InitViewAction.action(null),
		// then excuteLocal(5, bean), then responseAction(5), then actionBack, then
		// mBaseView.response(5, bean).
		viewAction(action, params);
	}

	/**
	 * 加载基础View以及Logic以及action 子类部分加载要放在onBaseCreate中
	 * 
	 * @param savedInstanceState
	 */
	protected abstract void onBaseCreate(Bundle savedInstanceState);

	protected Context getContext() {
		return this;
	}

	protected Activity getActivity() {
		return this;
	}

	@Override
	protected void onResume() {
		// This activity is the current context only between onResume and onPause.
		BaseApp.getInstance().setCurrentContext(this);
		if (mBaseView != null) {
			mBaseView.onResume();
		}
		super.onResume();
	}

	/**
	 * 添加注册Action
	 */
	protected abstract void setUpViewAction();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits handling to the first event of a held back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The view consumes back by returning true; otherwise the activity finishes.
			if (mBaseView.onBackPress()) {
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		BaseApp.getInstance().setCurrentContext(null);
		if (mBaseView != null) {
			mBaseView.onPause();
		}
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// After clearing, any response that arrives later finds no action and is dropped.
		mActionMaps.clear();
		if (mBaseView != null) {
			mBaseView.clear();
			mBaseView = null;
		}
		mLogicBase = null;
		BaseApp.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 模板方法，实例化BaseView
	 */
	protected abstract AbsView getBaseView();

	/**
	 * 模板方法，实例化LogicBase，覆写该方法，new具体logicbase
	 */
	protected BaseLogic getLogicBase() {
		return new BaseLogic(this, this);
	}

	private void setUpViewAndLogic() {
		// 加载基础View以及Logic
		mBaseView = getBaseView();
		// Subclasses override getLogicBase; the default passes this activity as both context and
		// callback.
		mLogicBase = getLogicBase();
	}

	@Override
	public final void setContentView(View _view) {
		// 显示基础View
		if (mBaseView == null) {
			// Reached when getBaseView returned null.
			throw new NullPointerException("出错了，baseview不能为null");
		}
		mBaseView.init();
		View view = mBaseView.getView();
		if (view != null) {
			view.setFocusableInTouchMode(true);
			view.setFocusable(true);
			view.requestFocus();
		}
		// The freshly inflated view is passed on, not the caller's argument.
		super.setContentView(view);
	}

	@Override
	public final void viewAction(int actionId, Object params) {
		IAction childAction = mActionMaps.get(actionId);
		if (childAction != null) {
			childAction.action(params);
		}
	}

	@Override
	public final void responseAction(int actionId, ResponseBean response) {
		IAction childAction = mActionMaps.get(actionId);
		if (childAction != null) {
			childAction.actionBack(response);
		}
	}

	@Override
	public void responseErroAction(int actionId, ErrorBean erro) {
		IAction childAction = mActionMaps.get(actionId);
		if (childAction != null) {
			childAction.actionErroBack(erro);
		}
	}

	/**
	 * 注册Action
	 * 
	 * @param action
	 */
	protected final void register(IAction<?, ?> action) {
		// An existing entry for the id is replaced by the new action.
		if (mActionMaps.containsKey(action.getActionId())) {
			mActionMaps.remove(action.getActionId());
		}
		mActionMaps.put(action.getActionId(), action);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mBaseView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mBaseView.onSaveInstanceState(outState);
	}

	/**
	 * Its parameter becomes the result of a new ResponseBean that loops back through
	 * responseAction to the view.
	 */
	private class InitViewAction extends ActionLocal<Object, Object> {

		public InitViewAction(int actionId) {
			super(actionId);
		}

		@Override
		public void action(Object params) {
			ResponseBean<Object> obj = new ResponseBean<Object>();
			obj.setResult(params);
			mLogicBase.excuteLocal(getActionId(), obj);
		}

	}

	/**
	 * Action基类
	 * 
	 * @param <PT>
	 *            Action的参数类型
	 * @param <RT>
	 *            Action的返回类型
	 */
	private abstract class Action<PT, RT> extends ActionBase<PT, RT> {
		public Action(int actionId) {
			super(actionId);
		}

		@Override
		public void actionBack(ResponseBean<RT> entity) {
			// Both success and error replies are routed to the view under this action's id, which
			// is how the view tells them apart.
			mBaseView.response(getActionId(), entity);
		}

		@Override
		public void actionErroBack(ErrorBean erro) {
			mBaseView.responseErro(getActionId(), erro);
		}

	}

	/**
	 * Action本地数据处理
	 * 
	 */
	protected abstract class ActionLocal<PT, RT> extends Action<PT, RT> {
		/**
		 * Adds no behaviour; concrete subclasses supply action().
		 */
		public ActionLocal(int actionId) {
			super(actionId);

		}
	}

	/**
	 * 异步请求的Action
	 * 
	 * @param <T>
	 *            返回参数
	 */
	public class ActionAsync<T> extends Action<IRequest, T> {
		/**
		 * A Jackson type token kept so excuteAsync can build a ResponseBean<T> from the reply.
		 */
		private TypeReference<ResponseBean<T>> entityType;

		public ActionAsync(int actionId, TypeReference<ResponseBean<T>> entityType) {
			super(actionId);
			this.entityType = entityType;
		}

		@Override
		public void action(IRequest params) {
			// The helper is given this activity's logic callback, so replies come back under this
			// action id.
			mLogicBase.excuteAsync(getActionId(), params, entityType);
		}

	}
}
