/*
 * Multi-select list of scenic areas that returns the checked entries to the calling activity. At
 * init (-10000) it creates an empty adapter, shows the loading state and requests up to 300
 * entries as action 54. A non-empty result is passed to the adapter together with the list the
 * caller supplied. The bottom-right button puts the adapter's checked entries into the result
 * intent and finishes the activity.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.model.request.GetScenicList;
import com.e3s3.smarttourismfz.android.view.adapter.ScenicListAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 景区列表
 */
public class ScenicListView extends BaseMainView implements OnRetryListener {

	@ViewInject(id = R.id.lv_scenic_list)
	private ListView mLvScenic;

	@ViewInject(click = "customClick", id = R.id.btn_botRight)
	private Button mBtnSubmit;

	private ScenicListAdapter mScenicListAdapter;
	/**
	 * The caller's list, passed to initData with each loaded result.
	 */
	private List<ScenicsClass> selectedList;
	/**
	 * The keyword and the page are never changed in this class, so every request asks for the same
	 * page with an empty keyword.
	 */
	private String skeyWord = "";
	private int mCurPage = 1;

	public ScenicListView(AbsActivity activity, Class<?> indexActivityClass,List<ScenicsClass> list) {
		super(activity, indexActivityClass);
		this.selectedList = list;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_scenic_list;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int action, ResponseBean response) {
		switch (action) {
		case -10000:
			// 视图初始化
			initView();
			// Must follow initView, because handling action 54 uses mScenicListAdapter.
			requestData();
			break;
		case 54:
			List<ScenicsClass> scenics = (List<ScenicsClass>) response
					.getResult();
			if (scenics == null || scenics.isEmpty()) {
				// A null or empty result shows failure code "07" and leaves the adapter empty.
				callFailureAction(action, "07");
			} else {
				discallFailureAction();
				mScenicListAdapter.initData(scenics,selectedList);
			}
			break;
		}
	}

	@Override
	public void responseErro(int action, ErrorBean error) {
		switch (action) {
		case 54:
			callFailureAction(action, error.getCode());
			// Besides the failure area, the error's cause is shown in a toast.
			ToastUtil.showToast(mActivity, "获取数据失败，" + error.getCause());
			break;
		}
	}
	
	@Override
	public void onRetry(int action) {
		switch (action) {
		case 54:
			requestData();
			break;
		}
	}

	private void initView() {
		// 加载失败时，重新加载数据
		setOnRetryListener(this);
		// 8888 with "0000" shows the loading state until action 54 answers.
		callFailureAction(8888, "0000");
		setTitleBarTitle("景区列表");
		mBtnSubmit.setText("确定");
		mScenicListAdapter = new ScenicListAdapter(mActivity,
				new ArrayList<ScenicsClass>());
		mLvScenic.setAdapter(mScenicListAdapter);
		// Lets several rows be checked at once.
		mLvScenic.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	public void customClick(View v) {
		switch (v.getId()) {
		case R.id.btn_botRight:
			Intent resultIntent = new Intent();
			// The caller receives the checked entries under the key "result" with RESULT_OK.
			resultIntent
					.putExtra("result", mScenicListAdapter.getChecked());
			mActivity.setResult(Activity.RESULT_OK, resultIntent);
			mActivity.finish();
			break;
		}
	}

	/**
	 * 根据请求更新数据
	 */
	protected void requestData() {
		GetScenicList request = new GetScenicList();
		request.setPageIndex(mCurPage);
		// Only one page is requested, so entries beyond the first 300 are never loaded.
		request.setPageSize(300);
		request.setKeyWord(skeyWord);

		viewAction(54, request);
	}
}
