/*
 * Shows a paged, pull-up-to-load list of travel strategies that can be sorted through a filter
 * dialog and narrowed to one scenic spot. Action -10000 builds the UI and starts the first fetch.
 * Every fetch is request action 47, and its success or error callback replaces the list, appends
 * to it, or rolls back the page counter, then ends the loading state. mCurPage, mOrderBy and
 * mScenicId are shared by every caller of getTravelNotesList, so paging, sort changes and scenic
 * changes all feed the same request.
 */
package com.e3s3.smarttourismfz.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.ScenicChooseListActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyUploadViewActivity;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;
import com.e3s3.smarttourismfz.android.model.request.GetTravelListPublic;
import com.e3s3.smarttourismfz.android.view.adapter.TravelHandBookListAdapter;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.FilterDialog;
import com.e3s3.smarttourismfz.common.widget.ThreeColumnsFilterDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 攻略列表
 * 
 */
public class StrategyListView extends BaseMainTopSuspendView implements
		AdapterView.OnItemClickListener, OnRetryListener,
		FilterDialog.OnFilterListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@ViewInject(id = R.id.prlv_travel_notes)
	private PullToRefreshListView mPtrlvLine;
	private ListView mLvLine;

	
	private Button mBtnNext, mBtnSize;// 右下角我可发布按钮
	private View mVSort;

	private RelativeLayout mRlytFilter;

	private CheckBox mCbFilter;
	private ThreeColumnsFilterDialog mFilterDialog;

	private List<TravelNotesListBean> mTravelNotes = null;
	private TravelHandBookListAdapter mAdapter;

	/**
	 * 1-based page number sent in each request; it is raised before a load-more fetch and lowered
	 * again when that page fails or comes back empty, so it keeps naming the last page loaded.
	 */
	private int mCurPage = 1;
	private ScenicsClass mScenicsClass = null;
	/**
	 * Empty means all scenic spots; when non-empty, mScenicsClass holds the matching object,
	 * because onActivityResult sets both together.
	 */
	private String mScenicId = "";// 目的地Id
	private String mOrderBy = "";// 排序
	/**
	 * Created in initView and used both to delay each fetch and to post onRefreshComplete, so no
	 * fetch may start before initView has run.
	 */
	private Handler mHandler;

	public StrategyListView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		mTravelNotes = new ArrayList<TravelNotesListBean>();
	}

	private void initView() {
		mHandler = new Handler();

		setTitleBarTitle(getResources().getString(R.string.tour_obligate));
		setOnRetryListener(this);
		// Action 47 stays in the failure state until refresh() calls discallFailureAction().
		callFailureAction(47, "0000");

		mBtnNext = (Button) findViewById(R.id.btn_botRight);
		mBtnNext.setVisibility(View.VISIBLE);
		mBtnNext.setOnClickListener(this);
		mBtnNext.setText(getResources().getString(R.string.my_can_upload));

		// Only pulling up from the bottom triggers a refresh, which serves as load-more here; the
		// page size of 16 matches the one in getTravelNotesList.
		mPtrlvLine.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPtrlvLine.setmCurPage(mCurPage);
		mPtrlvLine.setmPageSize(16);

		mPtrlvLine
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<android.widget.ListView> refreshView,
							boolean showPage) {
						// Only a pull with showPage false advances the page: from page 2 it
						// requests page 3, and getFail or an empty result steps it back to 2.
						if (!showPage) {
							mCurPage++;
							mPtrlvLine.setmCurPage(mCurPage);
							getTravelNotesList();
						}
					}
				});

		mLvLine = mPtrlvLine.getRefreshableView();

		initHeadView();
		initFilter();
	}
	
	@SuppressLint("InflateParams")
	private void initHeadView() {
		mVSort = LayoutInflater.from(mActivity).inflate(
				R.layout.layout_line_list_head_view, null);

		mRlytFilter = (RelativeLayout) mVSort.findViewById(R.id.rlyt_sort);
		mBtnSize = (Button) mVSort.findViewById(R.id.btn_size);

		mCbFilter = (CheckBox) mVSort.findViewById(R.id.cb_sort);

		mBtnSize.setOnClickListener(this);
		mCbFilter.setOnCheckedChangeListener(this);

		// The sort bar becomes a list header, which shifts item positions; see onItemClick.
		mLvLine.addHeaderView(mVSort);
	}

	private void initFilter() {
		if (null == mFilterDialog)
			mFilterDialog = new ThreeColumnsFilterDialog(mActivity);

		String[] filterIds = getResources().getStringArray(
				R.array.strategy_sort_ids);
		String[] filterNames = getResources().getStringArray(
				R.array.line_sort_names);
		// The first sort id is the default order; the checkbox shows the first two characters of
		// its name, so each name needs at least two characters.
		mOrderBy = filterIds[0];

		mCbFilter.setText(filterNames[0].subSequence(0, 2));
		mFilterDialog.setItems(ConvertHelp.toFilterBeans(filterIds,
				filterNames));
		mFilterDialog.setOnFilterListener(this);
		// Dismissing the dialog without a choice unchecks the box so that its checked state
		// matches the dialog again.
		mFilterDialog.setOnFilterCancelListener(new FilterDialog.OnFilterCancelListener() {
			@Override
			public void onFilterCancel() {
				if (mCbFilter.isChecked())
					mCbFilter.setChecked(false);
			}
		});
	}

	private void initListView() {
		if (mRlytFilter.getVisibility() == View.GONE) {
			mRlytFilter.setVisibility(View.VISIBLE);
		}

		// The adapter is created once; later loads hand it the same list again.
		if (mAdapter == null) {
			mAdapter = new TravelHandBookListAdapter(mActivity, mTravelNotes);
			mLvLine.setAdapter(mAdapter);
			mLvLine.setOnItemClickListener(this);
		} else {
			mAdapter.initData(mTravelNotes);
		}
		StringBuffer scenic = new StringBuffer();
		if (StringUtil.isEmpty(mScenicId)) {
			scenic.append("所有景区");
		} else {
			scenic.append(mScenicsClass.getName());

		}
		// With scenic X and 32 notes loaded, the button reads 当前：X(32); the count is what has been
		// loaded so far, not the server total.
		mBtnSize.setText("当前：" + scenic + "(" + mTravelNotes.size() + ")");
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_strategy_view;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			
			// Must follow initView, which creates mHandler and the header views that the fetch and
			// its callbacks use.
			getTravelNotesList();
			break;
		case 47:
			getSuccess(responseBean);
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 47:
			getFail(error.getCause());
			// Puts action 47 back into the failure state after refresh() inside getFail has
			// cleared it, so onRetry remains reachable.
			callFailureAction(actionId, error.getCode());
			break;
		}
	}

	private void getFail(String msg) {
		ToastUtil.showQuickToast(mActivity, msg);
		refresh();
		if (mCurPage != 1) {
			mCurPage--;
			mPtrlvLine.setmCurPage(mCurPage);
		}
	}

	private void getSuccess(ResponseBean responseBean) {
		mPtrlvLine.setmTotalNum(responseBean.getTotalNum());
		@SuppressWarnings("unchecked")
		List<TravelNotesListBean> lineInfoBeans = (List<TravelNotesListBean>) responseBean
				.getResult();

		// Past page 1, an empty result means there is no more data, so the page is rolled back and
		// a toast is shown; on page 1 the list is cleared so notes from an earlier filter do not
		// remain.
		if (null == lineInfoBeans || lineInfoBeans.size() <= 0) {
			if (mCurPage != 1) {
				mCurPage--;
				mPtrlvLine.setmCurPage(mCurPage);
				ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.none_more_data));
				refresh();
			} else {
				mTravelNotes.clear();
				initListView();
				refresh();
			}
			
		} else {
			// Page 1 replaces the list (first load, new order or new scenic); later pages append.
			if (mCurPage == 1) {
				mTravelNotes.clear();
			}
			mTravelNotes.addAll(lineInfoBeans);
			initListView();
			refresh();
		}
	}

	private void refresh() {
		discallFailureAction();
		// onRefreshComplete is posted rather than called directly, and only while the pull
		// indicator is active.
		if (mPtrlvLine.isRefreshing()) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mPtrlvLine.onRefreshComplete();
				}
			});
		}
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	private void getTravelNotesList() {
		// The request is built when the 500 ms delay ends, so it uses the page, order and scenic
		// values current at that moment.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GetTravelListPublic request = new GetTravelListPublic();
				request.setPageIndex(mCurPage);
				request.setPageSize(16);
				request.setStatus(3);
				request.setOrderBy(mOrderBy);
				request.setScenicId(mScenicId);
				viewAction(47, request);
			}

		}, 500L);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The first two positions are not notes; position 2 maps to adapter item 0, and position 5
		// opens item 3.
		if (position < 2)
			return;
		TravelNotesListBean travelNotesBean = mAdapter.getItem(position - 2);
		IntentHelp.toTravelDetail(mActivity, travelNotesBean.getId(),
				travelNotesBean.getTitle());
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 47:
			getTravelNotesList();
			break;
		}
	}

	@Override
	public void onFilter(FilterDialog filterDialog, Object filterData) {
		FilterBean bean = (FilterBean) filterData;

		// Choosing the order already in use does nothing; a new order restarts from page 1.
		if (!bean.getId().equals(mOrderBy)) {
			mOrderBy = bean.getId();
			mCbFilter.setText(bean.getFilter().subSequence(0,
					2));
			mCurPage = 1;
			getTravelNotesList();
		}
	}

	private void toggleRg(boolean isShow) {
		if (isShow) {
			if (!mFilterDialog.isShowing()) {
				mFilterDialog.showAt(mRlytFilter);
			}
		} else {
			if (mFilterDialog.isShowing()) {
				mFilterDialog.dismiss();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_size:
			mActivity.startActivityForResult(new Intent(mActivity,
					ScenicChooseListActivity.class), 1103);
			break;
		case R.id.btn_botRight:
			// When toLogin returns true, the upload screen is opened later from onActivityResult
			// with request code 1101 instead.
			if (!IntentHelp.toLogin(mActivity, 1101)) {
				mActivity.startActivity(new Intent(mActivity,
						StrategyUploadViewActivity.class));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1101:
				if (LoginInfoDP.getLoginInfoBean() != null)
					mActivity.startActivity(new Intent(mActivity,
							StrategyUploadViewActivity.class));
				break;
			case 1103:
				// A chosen scenic spot replaces the scenic filter and reloads from page 1.
				if (data.getSerializableExtra("ScenicsClass") != null) {
					mScenicsClass = (com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass) data
							.getSerializableExtra("ScenicsClass");
					mScenicId = mScenicsClass.getId();
					mCurPage = 1;
					getTravelNotesList();
				}
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking the sort box opens the dialog under the filter row; unchecking it closes the
		// dialog.
		toggleRg(isChecked);
	}

}
