/*
 * Fragment version of the action framework. On each onCreateView it builds the view and logic,
 * lets the subclass register actions, inflates the layout through AbsFragmentView.init, runs
 * onBaseCreate and returns the inflated root. viewAction sends an id to its registered action.
 * Local actions loop through BaseLogic.excuteLocal back into responseAction, and async ones pass
 * the request to excuteAsync with this fragment as the callback. Results are routed by id to the
 * view's response or responseErro, and are skipped once the view has been cleared. The view is
 * destroyed in onDestroyView and rebuilt on the next onCreateView.
 */
package com.e3s3.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.requrest.IRequest;
import com.e3s3.framework.util.Log;

import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

/**
 * Fragment基类
 * 
 */
public abstract class AbsFragment extends Fragment implements IChanged, ICallBack {

	/**
	 * Set only by the two-argument constructor; the no-argument constructor, which Android uses
	 * when it recreates fragments, leaves this false and mContext null.
	 */
	private boolean mIsDefaultShow = false;
	protected Context mContext = null;
	public AbsFragmentView mBaseView = null;
	protected BaseLogic mLogicBase = null;
	/**
	 * Maps each action id to its registered action; unknown ids are ignored on dispatch.
	 */
	private HashMap<Integer, IAction> mActionMaps = new HashMap<Integer, IAction>();

	/**
	 * 初始化数据
	 */
	public static final int INIT_ACTION = -10002;
	public static final int INIT_ACTION_2 = -10003;

	public AbsFragment() {
	}

	/**
	 * The Boolean is unboxed, so passing null throws NullPointerException.
	 */
	public AbsFragment(Boolean isDefaultShow, Context context) {
		mIsDefaultShow = isDefaultShow;
		mContext = context;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("TAG", "onCreate");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The view is null after onDestroyView.
		if (mBaseView != null) {
			mBaseView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("TAG", "onCreateView");
		// Same order as the activity. getBaseView can rely on getActivity() here, since
		// onCreateView runs after the fragment is attached.
		setUpViewAndLogic();
		setUpViewAction();
		setContentView();
		onBaseCreate(savedInstanceState);
		return mBaseView == null ? null : mBaseView.getView();
	}

	/**
	 * 判断该Fragment是不是默认显示Fragment
	 * 
	 * @return
	 */
	public boolean isDefaultShow() {
		return mIsDefaultShow;
	}

	@Override
	public void onDestroy() {
		// Replies that arrive after this find no action and are dropped.
		mActionMaps.clear();
		if (mBaseView != null) {
			mBaseView.clear();
			mBaseView = null;
		}
		mLogicBase = null;
		try {
			// Exceptions from the superclass teardown are printed rather than propagated.
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 模板方法，实例化BaseView
	 */
	protected abstract AbsFragmentView getBaseView();

	/**
	 * 模板方法，实例化LogicBase，覆写该方法，new具体logicbase
	 */
	protected BaseLogic getLogicBase() {
		// The fragment's activity serves as the context, and this fragment as the callback.
		return new BaseLogic(getActivity(), this);
	}

	private void setUpViewAndLogic() {
		// 加载基础View以及Logic
		mBaseView = getBaseView();
		mLogicBase = getLogicBase();
	}

	/**
	 * 添加注册Action
	 */
	protected void setUpViewAction() {

	}

	public final void setContentView() {
		// 显示基础View
		if (mBaseView == null) {
			// Reached when getBaseView returned null, so onCreateView never returns a view.
			throw new NullPointerException("出错了，baseview不能为null");
		}
		// Inflates the layout and runs the view's init hooks; unlike the activity, no focus is
		// requested.
		mBaseView.init();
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
	protected final void register(IAction action) {
		// put replaces any action already registered under this id.
		mActionMaps.put(action.getActionId(), action);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBaseView != null) {
			mBaseView.onResume();
		}
	}

	@Override
	public void onFragmentSelected() {
	}

	@Override
	public void onFragmentUnSelected() {
		if (mBaseView != null) {
			// Selection is a no-op by default; unselection tells the view it is hidden.
			mBaseView.onNotVisibile();
		}
	}

	/**
	 * BaseView加载，这里放置加载UI，以及UI事件，以及请求服务器数据，子类部分加载要放在onBaseCreate中
	 * 
	 * @param savedInstanceState
	 */
	protected abstract void onBaseCreate(Bundle savedInstanceState);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		// The next onCreateView builds a new view and registers the actions again.
		if (mBaseView != null) {
			mBaseView.clear();
			mBaseView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 初始化View
	 * 
	 * @param action
	 */
	public void initView(int action) {
		initView(action, null);
	}

	/**
	 * 初始化View提供给其他组件查询信息列表
	 * 
	 * @param action
	 * @param params
	 */
	public void initView(int action, Object params) {
		// A fresh ActionLocal is registered for each call, then dispatched at once: params are
		// wrapped in a ResponseBean, excuteLocal calls responseAction, and actionBack hands the
		// bean to the view.
		register(new ActionLocal<Object, Object>(action));
		viewAction(action, params);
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
			// This null check matters because replies can arrive after onDestroyView cleared the
			// view.
			if (mBaseView != null) {
				mBaseView.response(getActionId(), entity);
			}
		}

		@Override
		public void actionErroBack(ErrorBean erro) {
			if (mBaseView != null) {
				mBaseView.responseErro(getActionId(), erro);
			}
		}
	}

	/**
	 * Action本地数据处理
	 * 
	 */
	protected class ActionLocal<PT, RT> extends Action<PT, RT> {
		public ActionLocal(int actionId) {
			super(actionId);
		}

		@Override
		public void action(PT params) {
			// Echoes params back as the result under this action's id.
			ResponseBean<Object> obj = new ResponseBean<Object>();
			obj.setResult(params);
			mLogicBase.excuteLocal(getActionId(), obj);
		}
	}

	private class InitViewAction extends ActionLocal<Object, Object> {

		/**
		 * Its action repeats the same echo as ActionLocal.
		 */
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
	 * 异步请求的Action
	 * 
	 * @param <T>
	 *            返回参数
	 */
	public class ActionAsync<T> extends Action<IRequest, T> {
		private TypeReference<ResponseBean<T>> entityType;

		public ActionAsync(int actionId, TypeReference<ResponseBean<T>> entityType) {
			super(actionId);
			this.entityType = entityType;
		}

		@Override
		public void action(IRequest params) {
			// Replies return under this action id to the fragment registered as callback.
			mLogicBase.excuteAsync(getActionId(), params, entityType);
		}

	}
}
