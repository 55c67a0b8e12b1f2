/*
 * Picker that loads scenic spots and returns the one tapped to the calling activity. On the -10000
 * response initView sets up the list, adapter and retry listener, then requestData sends action 54
 * for one page. A non-empty answer fills the adapter and clears the failure state; an empty answer
 * or an error shows failure state 54, whose retry sends the same request again. Tapping an item
 * sets RESULT_OK with the chosen ScenicsClass and finishes.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.model.request.GetScenicList;
import com.e3s3.smarttourismfz.android.view.adapter.ScenicChooseListAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * ## 景区选择列表
 * 
 */
public class ScenicChooseListView  extends BaseMainView implements OnRetryListener,AdapterView.OnItemClickListener{

	@ViewInject(id = R.id.lv_scenic_list)
	private ListView mLvScenic;
	private ScenicChooseListAdapter mScenicChooseListAdapter;
	/**
	 * Sent as the search keyword and never changed in this class.
	 */
	private String skeyWord ="";
	/**
	 * Never changed here, so every request and retry asks for page 1.
	 */
	private int mCurPage = 1;
	/**
	 * Holds the last successful response; onItemClick reads the chosen item from it by position.
	 */
	private List<ScenicsClass> list;

	public ScenicChooseListView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_scenic_list;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			requestData();
			break;
		case 54:// 景区列表
			list = (List<ScenicsClass>) responseBean.getResult();
			// A null or empty list is treated as a failure with code "07", so the user gets the
			// retry view instead of an empty list.
			if (null != list && !list.isEmpty()) {
				discallFailureAction();
				mScenicChooseListAdapter.initData(list);
			}else{
				callFailureAction(actionId, "07");
			}
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 54:// 景点列表
			// The failure state uses the server's error code, and retrying it reaches onRetry with
			// 54.
			callFailureAction(actionId, error.getCode());
			ToastUtil.showToast(mActivity,
					"获取数据失败，" + error.getCause());
			break;
		}
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 54:// 请求景区列表
			requestData();
			break;
		}
	}

	private void initView() {
		setOnRetryListener(this);
		// Puts up failure state 8888 before the first request; a successful case 54 response
		// clears it through discallFailureAction.
		callFailureAction(8888, "0000");
		setTitleBarTitle("景区列表");
		mScenicChooseListAdapter = new ScenicChooseListAdapter(mActivity, new ArrayList<ScenicsClass>());
		mLvScenic.setAdapter(mScenicChooseListAdapter);
		mLvScenic.setOnItemClickListener(this);
	}
	
	/**
	 * ## 景区列表
	 */
	protected void requestData() {
		GetScenicList request = new GetScenicList();
		request.setPageIndex(mCurPage);
		// Asks for up to 300 items in a single page, and no further pages are requested.
		request.setPageSize(300);
		request.setKeyWord(skeyWord);
		viewAction(54, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returns the tapped item as the "ScenicsClass" extra with RESULT_OK, then closes the
		// picker so the caller receives it.
		mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("ScenicsClass", list.get(position)));
		mActivity.finish();
	}
}
