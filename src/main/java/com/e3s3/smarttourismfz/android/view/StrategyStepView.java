/*
 * Edits the days and steps of one travel guide, identified by the travel id passed to the
 * constructor. The first response, action -10000, builds the views, and a detail load under action
 * 48 then fills a day list and a step list for the selected day. Deletions go to the server under
 * action 53, and the local lists and adapters change only after it succeeds. Adding or editing a
 * step opens another screen with request code 1102, and an OK result reloads everything. The
 * bottom button finishes the activity and returns a day and step count.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.Details;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailItemBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.model.request.DelTravelDetail;
import com.e3s3.smarttourismfz.android.model.request.GetTravelDetail;
import com.e3s3.smarttourismfz.android.view.adapter.StrategyDayAdapter;
import com.e3s3.smarttourismfz.android.view.adapter.StrategyStepAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.EsDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * One instance serves as click, retry and item-click listener for both lists and both footers, so
 * each handler tells its source apart by view id.
 */
public class StrategyStepView extends BaseMainView implements View.OnClickListener,
		OnRetryListener, AdapterView.OnItemClickListener {

	@ViewInject(click = "customClick", id = R.id.btn_botRight)
	private Button mBtnSubmit;
	@ViewInject(click = "customClick", id = R.id.tv_del_step)
	private TextView mTvDelStep;
	@ViewInject(id = R.id.lv_handbook_day_list)
	private ListView mListViewDay;
	@ViewInject(id = R.id.lv_handbook_travel_list)
	private ListView mListViewStep;

	private StrategyDayAdapter mDayListAdapter;
	private StrategyStepAdapter mStepListAdapter;

	private TravelNotesDetailBean mTravelNotesDetailBean;
	private List<TravelDetailBean> travelDetailBeanList;
	private List<TravelDetailItemBean> travelDetailItemList;

	/**
	 * Sent with every load request and passed to the step editor, so it must be set before the
	 * first load.
	 */
	private String mTravelId = "";
	/**
	 * Mirrors the delete button's label; while true, a click on a row asks to delete it instead of
	 * opening or selecting it.
	 */
	private boolean mIsDel = false;
	/**
	 * Records which list the pending delete came from, and is read again when the delete response
	 * arrives, so it must not change in between.
	 */
	private boolean mIsDay = false;
	private View mAddDay;
	private View mAddStep;
	/**
	 * Row index of a delete in flight; -1 means none, so a delete response without a pending index
	 * removes nothing.
	 */
	private int mPosition = -1;

	public StrategyStepView(AbsActivity absActivity,
			Class<?> indexActivityClass, String TravelId) {
		super(absActivity, indexActivityClass);

		mTravelId = TravelId;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_travel_handbook_step;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			// initView creates both adapters, which the action 48 response below uses, so it has
			// to run before the first load.
			initView();
			GetTravelDetail();
			break;
		case 48:
			// 主体加载成功
			discallFailureAction();
			// The finish button stays hidden from initView until the guide has loaded once.
			mBtnSubmit.setVisibility(View.VISIBLE);
			if (responseBean.getResult() != null) {
				mTravelNotesDetailBean = (TravelNotesDetailBean) responseBean
						.getResult();
				// 日数据刷新
				if (travelDetailBeanList == null) {
					travelDetailBeanList = new ArrayList<TravelDetailBean>();
				} else {
					travelDetailBeanList.clear();
				}
				travelDetailBeanList.addAll(mTravelNotesDetailBean
						.getTravelDetailList());
				// With no days from the server, a placeholder day numbered 1 with no steps is
				// added, so the day list is never empty and get(0) below has a row to read.
				if (travelDetailBeanList == null
						|| travelDetailBeanList.isEmpty()) {
					TravelDetailBean travelDetailBean = new TravelDetailBean();
					travelDetailBean.setNum(1);
					travelDetailBean.setDays(null);
					travelDetailBeanList.add(travelDetailBean);
				}
				mDayListAdapter.initData(travelDetailBeanList);
				// 步骤数据刷新
				if (travelDetailItemList == null) {
					travelDetailItemList = new ArrayList<TravelDetailItemBean>();
				} else {
					travelDetailItemList.clear();
				}
				// After a load the step list shows the first day's steps, and stays empty when
				// that day has none.
				if (travelDetailBeanList.get(0).getDays() != null) {
					travelDetailItemList
							.addAll(travelDetailBeanList.get(0).getDays());
				}
				mStepListAdapter.initData(travelDetailItemList);
			}
			break;
		case 53:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "删除成功");
			// Removes the row chosen when the request was sent, from the day list or the step list
			// depending on mIsDay.
			if (mPosition != -1) {
				if (mIsDay) {
					removeOneDay(mPosition);
				} else {
					removeOneStep(mPosition);
				}
			}
			mPosition = -1;
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 48:
			// A failed detail load goes to the failure handler with action 48, and onRetry then
			// sends the same request again.
			callFailureAction(actionId, error.getCode());
			break;
		case 53:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "删除失败" + error.getCode());
			break;
		default:
			break;
		}
	}

	@Override
	public void onRetry(int actionCode) {
		switch (actionCode) {
		case 48:
			GetTravelDetail();
			break;
		default:
			break;
		}
	}

	private void initView() {
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
		setTitleBarTitle("上传攻略");
		mBtnSubmit.setText("完成编辑");
		// Hidden until the action 48 response shows it.
		mBtnSubmit.setVisibility(View.GONE);
		initDayFooterView();
		initStepFooterView();
		initListView();
	}

	private void initListView() {
		mDayListAdapter = new StrategyDayAdapter(mActivity, travelDetailBeanList);
		mListViewDay.setAdapter(mDayListAdapter);
		mListViewDay.setOnItemClickListener(this);
		mStepListAdapter = new StrategyStepAdapter(mActivity, travelDetailItemList);
		mListViewStep.setAdapter(mStepListAdapter);
		mListViewStep.setOnItemClickListener(this);
	}

	/**
	 * 添加天数底部
	 */
	private void initDayFooterView() {
		mAddDay = LayoutInflater.from(mActivity).inflate(R.layout.layout_add_day, null);
		mAddDay.findViewById(R.id.btn_add_day).setOnClickListener(this);
		mListViewDay.addFooterView(mAddDay);
	}
	
	/**
	 * 添加步骤底部
	 */
	private void initStepFooterView() {
		mAddStep = LayoutInflater.from(mActivity).inflate(R.layout.layout_add_step, null);
		mAddStep.findViewById(R.id.ll_add_step).setOnClickListener(this);
		mListViewStep.addFooterView(mAddStep);
	}
		
	
	public void customClick(View v) {
		switch (v.getId()) {
		case R.id.tv_del_step:
			// The label itself holds the delete-mode state: "删除" switches it on and "完成删除"
			// switches it off, and both adapters are told the new mode.
			String sDelStep = mTvDelStep.getText().toString().trim();
			if ("删除".equals(sDelStep)) {
				mTvDelStep.setText("完成删除");
				mIsDel = true;
			} else if ("完成删除".equals(sDelStep)) {
				mTvDelStep.setText("删除");
				mIsDel = false;
			}
			mDayListAdapter.setShowDel(mIsDel);
			mStepListAdapter.setShowDel(mIsDel);
			break;
		case R.id.btn_botRight:
			// For example, three days with 2, 0 and 4 steps give day = 3 and p = 6, sent back to
			// the caller as the "result" extra.
			int day = 0;
			int p = 0;
			if (travelDetailBeanList != null && !travelDetailBeanList.isEmpty()) {
				day = travelDetailBeanList.size();
				for (TravelDetailBean detail : travelDetailBeanList) {
					if (detail.getDays() != null && !detail.getDays().isEmpty()) {
						p += detail.getDays().size();
					}
				}
			}
			Intent resultIntent = new Intent();
			resultIntent.putExtra("result", "共" + day + "天，" + p + "P");
			mActivity.setResult(Activity.RESULT_OK, resultIntent);
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	/** 加载所有数据 */
	protected void GetTravelDetail() {
		GetTravelDetail request = new GetTravelDetail();
		request.setTravelId(mTravelId);
		// Action 48 is handled in response, responseErro and onRetry.
		viewAction(48, request);
	}
	
	/** 删除当天或当天的步骤 */
	protected void DelTravelDetail(int position) {
		showLoadingDialog("删除中...");
		DelTravelDetail request = new DelTravelDetail();
		// Deleting a day sends the ids of all its steps in one request, while a day without steps
		// is removed at once and no request is sent.
		if (mIsDay) {
			// 删除天数
			ArrayList<TravelDetailItemBean> travelDetailItemBeanList = travelDetailBeanList.get(position).getDays();
			if (travelDetailItemBeanList == null || travelDetailItemBeanList.isEmpty()) {
				closeLoadingDialog();
				ToastUtil.showToast(mActivity, "删除成功");
				removeOneDay(position);
				return;
			}
			StringBuffer detailId = new StringBuffer();
			for (TravelDetailItemBean travelDetailItemBean : travelDetailItemBeanList) {
				detailId.append(travelDetailItemBean.getDetailId());
				detailId.append(",");
			}
			// Drops the trailing comma, so steps with ids 7 and 9 give "7,9". The list is known to
			// be non-empty here, so there is always a comma to remove.
			detailId.deleteCharAt(detailId.length() - 1);
			request.setDetailId(detailId.toString());
		} else {
			// 删除步骤
			request.setDetailId(travelDetailItemList.get(position).getDetailId());
		}
		// Stored for the action 53 response, which removes the row only after the server confirms.
		mPosition = position;
		viewAction(53, request);
	}
	
	/**
	 * @descripTion 移除某一天
	 * @param position
	 */
	public void removeOneDay(int position) {
		travelDetailBeanList.remove(position);
		// As after a load, a placeholder day 1 is put back when the last day is removed, so the
		// day list keeps at least one row.
		if (travelDetailBeanList.isEmpty()) {
			TravelDetailBean travelDetailBean = new TravelDetailBean();
			travelDetailBean.setNum(1);
			travelDetailBean.setDays(null);
			travelDetailBeanList.add(travelDetailBean);
		}
		mDayListAdapter.removeOneDay(position);
		// The step list is refilled from whichever day the day adapter marks as checked after the
		// removal.
		TravelDetailBean travelDetail = travelDetailBeanList.get(mDayListAdapter.getCheckIndex());
		travelDetailItemList = travelDetail.getDays();
		mStepListAdapter.initData(travelDetailItemList);
	}
	
	/**
	 * @descripTion 移除某一步
	 * @param position
	 */
	public void removeOneStep(int position) {
		// The local list and the adapter are each updated, keeping later position lookups in step
		// with the rows on screen.
		travelDetailItemList.remove(position);
		mStepListAdapter.removeOneStep(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_day:
			// A new day is only allowed once the last day has at least one step. Its number is
			// the last day's number + 1, so a last day 3 gives day 4.
			if (travelDetailBeanList != null && !travelDetailBeanList.isEmpty()) {
				ArrayList<TravelDetailItemBean> detailList = travelDetailBeanList.get(travelDetailBeanList.size()-1).getDays();
				if (detailList != null && !detailList.isEmpty()) {
					TravelDetailBean travelDetailBean = new TravelDetailBean();
					travelDetailBean.setNum(travelDetailBeanList.get(travelDetailBeanList.size()-1).getNum()+1);
					travelDetailBean.setDays(null);
					travelDetailBeanList.add(travelDetailBean);
					mDayListAdapter.addOneDay(travelDetailBean);
					// The new day has no steps, so the step list is cleared.
					mStepListAdapter.initData(null);
				} else {
					// Asks the user to fill in the last day first; its number here comes from the
					// list size.
					ToastUtil.showToast(mActivity, "请先编辑第" + travelDetailBeanList.size() + "天");
				}
			}
			break;
		case R.id.ll_add_step:
			// 添加步骤
			Details details = new Details();
			// The new step is tagged with the number of the checked day. A result for request 1102
			// reloads the guide.
			details.setDAY(travelDetailBeanList.get(mDayListAdapter.getCheckIndex()).getNum());
			IntentHelp.toAddStep(mActivity, mTravelId, details, "", 1102);
			break;
		default:
			break;
		}
	}

	private void showDelDialog(final int position) {
		EsDialog.Builder builder = new EsDialog.Builder(mActivity);
		builder.setTitle("温馨提示");
		// The day shown in the prompt is the row position plus one, not the day's stored number.
		builder.setMessage(mIsDay ? "是否确认删除第" + (position + 1) + "天？" : "是否删除该步骤？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Runs only on confirm; cancel sends nothing and leaves mPosition
						// unchanged.
						DelTravelDetail(position);
					}
				});
		builder.create().show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (((ListView) parent).getId()) {
		case R.id.lv_handbook_day_list:
			if (mIsDel) {
				// Set before the dialog opens, so DelTravelDetail and the later response know a
				// day is being deleted.
				mIsDay = true;
				showDelDialog(position);
				return;
			}
			// Outside delete mode a day click selects that day and shows its steps, which later
			// add-step and edit-step actions use.
			mDayListAdapter.setCheckIndex(position);
			TravelDetailBean travelDetail = travelDetailBeanList.get(position);
			travelDetailItemList = travelDetail.getDays();
			mStepListAdapter.initData(travelDetailItemList);
			break;
		case R.id.lv_handbook_travel_list:
			if (mIsDel) {
				mIsDay = false;
				showDelDialog(position);
			} else {
				// Opens the step editor with the step's current values. The first media item
				// supplies the main id and thumbnail, and pic stays empty when the step has no
				// media.
				String pic = "";
				Details details = new Details();
				details.setDAY(travelDetailBeanList.get(mDayListAdapter.getCheckIndex()).getNum());
				TravelDetailItemBean travelDetailItemBean = travelDetailItemList.get(position);
				details.setDETAILID(travelDetailItemBean.getDetailId());
				if (travelDetailItemBean.getMedias() != null && !travelDetailItemBean.getMedias().isEmpty()) {
					details.setMAJORID(travelDetailItemBean.getMedias().get(0).getMediaId());
					pic = travelDetailItemBean.getMedias().get(0).getLitimg();
				}
				details.setOVERVIEW(travelDetailItemBean.getOverView());
				details.setSORT(travelDetailItemBean.getSort());
				IntentHelp.toAddStep(mActivity, mTravelId, details, pic, 1102);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result reloads the guide, so a cancelled edit leaves the local lists as they
		// are.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1102:
				GetTravelDetail();
				break;
			default:
				break;
			}
		}
	}
}
