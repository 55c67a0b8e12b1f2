/*
 * Shows one activity's details and lets the user show interest or sign up. Action -10000 sets up
 * the views and, after 500 ms, requests action 9 for mActivityId. A successful action 9 fills the
 * info view, links the content text and shows the join button when status is 0. Action 37 sends an
 * interest; on success the displayed count rises by one. A failed action 9 goes through
 * callFailureAction, and onRetry repeats the request. Joining needs a logged-in user, otherwise it
 * opens login.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.request.AddInterests;
import com.e3s3.smarttourismfz.android.model.request.GetNewsDetail;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnInterestAddListener;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.TextViewUtil;
import com.e3s3.smarttourismfz.common.widget.ActivityInfoView;
import com.e3s3.smarttourismfz.common.widget.ChangeableButton;

import net.tsz.afinal.annotation.view.ViewInject;

public class ActivitysDetailView extends BaseMainView implements OnRetryListener, OnInterestAddListener {
	
	@ViewInject(id = R.id.activity_detail_info_view)
	private ActivityInfoView mInfoView;
	
	@ViewInject(id = R.id.activity_detail_tv_content)
	private TextView mTvContent;
	
	@ViewInject(id = R.id.long_search_button, click = "onClick")
	private ChangeableButton mBtnRegisters;			// 报名按钮
	
	private Button mBtnAlbums;						// 活动相册
	
	private String mActivityId;						// 活动ID
	
	private Handler mHandler;
	
	private NewsListBean mActivityDetail;
	
	private TextViewUtil mTextViewUtil;				// 超链TextViewUtil
	
	public ActivitysDetailView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_like_long_search_button;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			// initView must come first because it creates mHandler, which getActivityDetail posts
			// to.
			initView();
			getActivityDetail();
			break;
		case 9:
			mActivityDetail = (NewsListBean) responseBean.getResult();
			if (mActivityDetail != null) {
				// Clears the failure state shown by callFailureAction, including the one set in
				// initView.
				discallFailureAction();
				mInfoView.setActivityInfo(mActivityDetail, true);
				String content = mActivityDetail.getContent();
				if (!StringUtil.isEmpty(content)) {
					mTextViewUtil.dealLink(mTvContent, content);
				}
				
				int status = mActivityDetail.getStatus();
				// The join button starts as GONE in initView; only status 0 makes it visible.
				if (status == 0) {
					mBtnRegisters.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 37:
			String result = (String) responseBean.getResult();
			try {
				// Adds one to the stored interest string, e.g. "12" becomes "13", without writing
				// it back to mActivityDetail. A non-numeric value leaves the view unchanged, but
				// the toast still shows.
				int interests = Integer.valueOf(mActivityDetail.getInterests()) + 1;
				mInfoView.addInterest(String.valueOf(interests));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			ToastUtil.showToast(mActivity, "成功表示对活动感兴趣");
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 9:
			// Only action 9 takes the failure path, so only it can reach onRetry; a failed action
			// 37 just shows a toast.
			callFailureAction(actionId, error.getCode());
			break;
		case 37:
			ToastUtil.showToast(mActivity, "表示感兴趣失败");
			break;
		}
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 9:
			getActivityDetail();
			break;
		}
	}

	@Override
	public void onInterestAdd(String dataId, boolean isInterest) {
		// isInterest true means interest was already shown, so no request is sent.
		if (isInterest) {
			ToastUtil.showToast(mActivity, "已经表示感兴趣过了");
		} else {
			interestActivity();
		}
	}
	
	public void setActivityId(String activityId) {
		this.mActivityId = activityId;
	}
	
	private void initView() {
		mHandler = new Handler();
		mTextViewUtil = new TextViewUtil(mActivity);
		
		setTitleBarTitle("活动详情");								// 设置标题
		
		mBtnAlbums = getTitleBarRight();
		mBtnAlbums.setText("相 册");
		mBtnAlbums.setVisibility(View.VISIBLE);
		mBtnAlbums.setBackgroundResource(R.drawable.selector_btn_topright);
		mBtnAlbums.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentHelp.toNewsImgList(mActivity, mActivityId);
			}
		});
		
		mInfoView.setOnInterestAddListener(this);
		
		mBtnRegisters.setText("我要参加");
		mBtnRegisters.setVisibility(View.GONE);
		
		setOnRetryListener(this);
		
		// Runs before the first request, so the failure state stays until a successful action 9
		// result calls discallFailureAction.
		callFailureAction(8888, "0000");
	}
	
	public void addRegisters() {
		try {
			// Increments the registers count, e.g. "5" becomes "6". It stores the new count back
			// on the bean and redraws the info view; a non-numeric value leaves everything as it
			// was.
			int registers = Integer.valueOf(mActivityDetail.getRegisters()) + 1;
			mActivityDetail.setRegisters(String.valueOf(registers));
			mInfoView.setActivityInfo(mActivityDetail, true);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求活动详情
	 * */
	private void getActivityDetail() {
		// mActivityId is read when the runnable runs, 500 ms later, so setActivityId must be
		// called before then.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GetNewsDetail request = new GetNewsDetail();
				request.setNEWS_ID(mActivityId);
				viewAction(9, request);
			}
		}, 500);
	}
	
	/**
	 * 表示对活动感兴趣
	 * */
	private void interestActivity() {
		AddInterests request = new AddInterests();
		request.setId(mActivityId);
		request.setType(9);
		viewAction(37, request);
	}
	
	/**
	 * 验证是否登陆
	 * */
	private boolean checkLogined() {
		// Logged in means both the login bean and its user info are non-null.
		boolean login = false;
		
		LoginInfoBean loginInfo = LoginInfoDP.getLoginInfoBean();
		if (loginInfo != null) {
			if (loginInfo.getUserInfo() != null) {
				login = true;
			}
		}
		
		return login;
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.long_search_button:		// 我要参加
			if (checkLogined()) {
				// mActivityDetail is set here because the button only becomes visible after a
				// successful action 9 result.
				IntentHelp.toJoinActivity(mActivity, mActivityDetail);
			} else {
				IntentHelp.toLogin(mActivity);
			}
			break;
		}
	}
}
