/*
 * Lets the user pick one or more travel themes in a step of a multi-step form, and passes the
 * chosen class ids on in the step's Bundle. The setup action -10000 prepares the tip view and
 * requests the theme list as action 28. When a non-empty list arrives, the scroll view is shown
 * and a two-column table of themes is built, plus one extra "unlimited" cell at the end. Clicks
 * update checkedList, which saveData turns into a comma string and isToNext requires to be
 * non-empty.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicInfoBean;
import com.e3s3.smarttourismfz.android.model.request.GetLineTopicList;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.BorderLinearLayout;
import com.e3s3.smarttourismfz.common.widget.TipView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TravelThemeFragmentView extends BaseStepFragmentView implements View.OnClickListener, OnRetryListener {
	/**
	 * Filled only by the action 28 response; it stays null until a list arrives, which is how
	 * responseErro tells whether anything has loaded yet.
	 */
	private List<TopicInfoBean> mTopicInfoBeans;

	@ViewInject(id = R.id.sv_theme)
	private ScrollView mSvTheme;
	@ViewInject(id = R.id.tl_theme_list)
	private TableLayout mTlThemeList;
	@ViewInject(id = R.id.tpView)
	private TipView mTipView;
	/**
	 * initItem's index formula and getThemeItem's border choice both assume exactly two columns,
	 * so changing this alone would misplace cells.
	 */
	private final int mColumn = 2;
	/**
	 * Each row is one fifth of the screen width tall; for example, a 1080 px wide screen gives 216
	 * px rows.
	 */
	private final int mCellHeight = AppUtils.getScreenWidth(mActivity) / 5;
	/**
	 * Maps each cell's index to its view, from 0 to the list size inclusive; the last entry is the
	 * "unlimited" cell.
	 */
	private SparseArray<View> mViewMap = new SparseArray<View>();
	/**
	 * Holds class ids, not indexes, and never holds the same id twice.
	 */
	private ArrayList<String> checkedList = new ArrayList<String>();

	@Override
	protected int getRightLayoutId() {
		return 0;
	}

	public TravelThemeFragmentView(AbsFragment activity, Bundle data) {
		super(activity, data);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_travel_theme;
	}

	@Override
	public Bundle saveData() {
		// If nothing is checked the key is not written, so whatever the Bundle already held under
		// "travel_theme" stays.
		if (checkedList != null && checkedList.size() > 0) {
			String themeId = StringUtil.toCommaStrings(checkedList);
			data.putString("travel_theme", themeId);
		}
		return data;
	}

	@Override
	public boolean isToNext() {
		boolean toNext = false;
		if (checkedList != null && checkedList.size() > 0) {
			toNext = true;
		} else {
			ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.select_travel_theme));
		}
		return toNext;
	}

	/**
	 * 获取主题分类
	 */
	private void getTopicList() {
		GetLineTopicList request = new GetLineTopicList();
		// The city id is fixed, so every request asks for the same city's topics.
		request.setCityId(350100);
		viewAction(28, request);
	}

	/**
	 * 初始化item
	 */
	private void initItem() {
		// Makes one row more than the full rows, so the "unlimited" cell always has a place; with
		// 4 topics this gives 3 rows, and the last row holds only that cell.
		int row = mTopicInfoBeans.size() / mColumn + 1;
		for (int i = 0; i < row; i++) {
			TableRow tableRow = new TableRow(mActivity);
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
			rowParams.height = mCellHeight;
			for (int j = 0; j < mColumn; j++) {
				// With two columns this reduces to 2*i + j, the cell's position in reading order.
				int index = (i + 1) * mColumn - 2 + j;
				if (index == mTopicInfoBeans.size()) {
					// The "unlimited" cell fills the rest of its row: with 4 topics it spans 2
					// columns, and with 3 topics it spans 1 next to the last topic.
					rowParams.span = mColumn - (mTopicInfoBeans.size() % mColumn);
				} else if(index > mTopicInfoBeans.size()){
					// Cells past the "unlimited" one are not created, which ends a row early when
					// the list size is even.
					break;
				} else {
					rowParams.span = 1;
					rowParams.width = AppUtils.getScreenWidth(mActivity) / mColumn;
				}
				// The tag set here is the index onClick reads back to find the topic.
				BorderLinearLayout view = getThemeItem(index);
				tableRow.addView(view, rowParams);
				view.setTag(index);
				view.setOnClickListener(this);
				mViewMap.put(index, view);
			}
			mTlThemeList.addView(tableRow, new TableLayout.LayoutParams());
		}
	}

	private void initView() {
		mTipView.setOnRetryListener(this);
		mTipView.setOnRetryAction(8888);
		mTipView.setTip("0000");
	}

	private BorderLinearLayout getThemeItem(int index) {
		BorderLinearLayout view = (BorderLinearLayout) inflate(R.layout.item_travel_theme, null);
		TextView tvThemeName = (TextView) view.findViewById(R.id.tv_theme_name);
		// Any index past the last topic is the extra cell, so it gets the "unlimited" label
		// instead of a class name.
		if (index > mTopicInfoBeans.size() - 1) {
			tvThemeName.setText(R.string.unlimit_theme);
		} else {
			tvThemeName.setText(mTopicInfoBeans.get(index).getClassName());
		}
		// Right-column cells (odd index) get different border arguments than left-column cells, so
		// the grid lines come out differently on each side.
		if ((index + 1) % 2 == 0) {
			view.setBorderSize(0, 0, 0, 1);
		} else {
			view.setBorderSize(0, 0, 1, 1);
		}
		view.setGravity(Gravity.CENTER);
		return view;
	}

	@Override
	public <T> void response(int actionId, ResponseBean<T> responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			getTopicList();
			break;
		case 28:
			// An empty or null list renders nothing and leaves the tip view showing.
			mTopicInfoBeans = (List<TopicInfoBean>) responseBean.getResult();
			if (mTopicInfoBeans != null && mTopicInfoBeans.size() > 0) {
				refresh();
				initItem();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 28:
			// The error tip is shown only before any list has loaded; its retry action is set to
			// 28, so a retry repeats the topic request.
			if (mTopicInfoBeans == null) {
				mTipView.setOnRetryAction(actionId);
				mTipView.setTip(error.getCode());
			}
			break;
		default:
			break;
		}
	}

	private void refresh() {
		mSvTheme.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		Integer index = (Integer) v.getTag();
		if (index == null) {
			return;
		}
		// “不限”分类
		if (index == mTopicInfoBeans.size()) {
			// Tapping "unlimited" works as a toggle: it clears everything when every topic is
			// checked, and otherwise checks every topic.
			if (checkedList.size() == mTopicInfoBeans.size()) {
				// This loop also covers the "unlimited" cell itself, because mViewMap holds size +
				// 1 views.
				for (int i = 0; i < mViewMap.size(); i++) {
					View view = mViewMap.get(i);
					view.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
				checkedList.clear();
				v.setBackgroundColor(getResources().getColor(R.color.transparent));
			} else {
				// Adds only the missing ids, so ids that were already checked are not added a
				// second time.
				for (int i = 0; i < mTopicInfoBeans.size(); i++) {
					String classId = mTopicInfoBeans.get(i).getClassId();
					View view = mViewMap.get(i);
					view.setBackgroundColor(getResources().getColor(R.color.white));
					if (!checkedList.contains(classId)) {
						checkedList.add(classId);
					}
				}
				v.setBackgroundColor(getResources().getColor(R.color.white));
			}
		} else {// 对应分类
			String checkClassId = mTopicInfoBeans.get(index).getClassId();
			if (checkedList.contains(checkClassId)) {
				v.setBackgroundColor(getResources().getColor(R.color.transparent));
				checkedList.remove(checkClassId);
				// Unchecking any single topic also clears the highlight on the "unlimited" cell,
				// which is the last entry in mViewMap.
				mViewMap.get(mViewMap.size()-1).setBackgroundColor(getResources().getColor(R.color.transparent));
			} else {
				v.setBackgroundColor(getResources().getColor(R.color.white));
				if (!checkedList.contains(checkClassId)) {
					checkedList.add(checkClassId);
				}
			}
		}
	}

	@Override
	public void onRetry(int actionId) {
		// The action id is ignored, because the topic request is the only action this view
		// retries.
		getTopicList();
	}

}
