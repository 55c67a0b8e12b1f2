/*
 * Registration form for an activity, with name, phone, optional email and a message, plus reset
 * and submit buttons in the bottom bar. Submit validates the fields, shows a loading dialog and
 * sends action 13 with the activity id from setActivityDetail. On success it posts
 * RegistActivityEvent(true) on the default EventBus and closes the screen; on failure it only
 * shows a toast and keeps the form. setActivityDetail must be called before initView, which reads
 * the activity's date.
 */
package com.e3s3.smarttourismfz.android.view;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.framework.util.VerificationUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.event.RegistActivityEvent;
import com.e3s3.smarttourismfz.android.model.request.RegistActivity;
import com.e3s3.smarttourismfz.common.widget.ChangeableButton;
import com.e3s3.smarttourismfz.common.widget.InputBox;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 参加活动的view
 * 
 *
 */
public class JoinView extends BaseMainView {
	
	@ViewInject(id = R.id.join_input_box_name)
	private InputBox mNameEd;
	
	@ViewInject(id = R.id.join_input_box_tel)
	private InputBox mTelEd;
	
	@ViewInject(id = R.id.join_input_box_email)
	private InputBox mEmailEd;
	
	@ViewInject(id = R.id.join_input_box_message)
	private InputBox mMessageEd;
	
	@ViewInject(id = R.id.join_tv_end_time)
	private TextView mTvEndTime;
	
	/**
	 * Clicks are bound by the method name "onClick", so that public method must keep its name and
	 * its View parameter.
	 */
	@ViewInject(click = "onClick",id = R.id.join_activity_action_btn_reset)
	private ChangeableButton mBtnReset;
	
	@ViewInject(click = "onClick",id = R.id.join_activity_action_btn_submit)
	private ChangeableButton mBtnSubmit;
	
	private NewsListBean mActivityDetail;

	public JoinView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_join;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_join_activity_action;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId){
		case -10000:
			initView();
			break;
		case 13:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "报名活动成功");
			// Posted before finish so that other listeners on the default EventBus learn about the
			// registration.
			EventBus.getDefault().post(new RegistActivityEvent(true));
			mActivity.finish();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId){
		case 13:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "报名活动失败");
			break;
		}
	}

	public void setActivityDetail(NewsListBean mActivityDetail) {
		this.mActivityDetail = mActivityDetail;
	}

	private void initView(){
		setTitleBarTitle("参加活动");
		
		// The label shows the formatted value of getBegin from the activity passed to
		// setActivityDetail.
		String end = DateUtil.getDate(mActivityDetail.getBegin());
		mTvEndTime.setText(end);
		
		mNameEd.requestFocus();
		// The phone and email fields get keyboards suited to their content, and the name field
		// takes focus first.
		mTelEd.getInputEt().setInputType(InputType.TYPE_CLASS_PHONE);
		mEmailEd.getInputEt().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.join_activity_action_btn_reset:
			reset();
			break;
		case R.id.join_activity_action_btn_submit:
			if(isLegal()){
				submit();
			}
			break;
		}
	}

	/**
	 * Checks the fields in order and stops at the first problem, showing a toast and shaking that
	 * field. A phone number passes if it is either a landline or a mobile number. The email may be
	 * left empty. A 140-character message passes, while a 141-character one fails.
	 */
	private boolean isLegal() {
		boolean legal = false;
		
		if(TextUtils.isEmpty(mNameEd.getInputText())){
			ToastUtil.showToast(mActivity, "请输入姓名");
			mNameEd.shake();
		}else if(TextUtils.isEmpty(mTelEd.getInputText())){
			ToastUtil.showToast(mActivity, "请输入电话号码");
			mTelEd.shake();
		}else if(!VerificationUtil.isPhoneNum(mTelEd.getInputText()) && 
				!VerificationUtil.isMobileNum(mTelEd.getInputText())){
			ToastUtil.showToast(mActivity, "请输入合法的电话号码");
			mTelEd.shake();
		}else if(!TextUtils.isEmpty(mEmailEd.getInputText()) && !VerificationUtil.isEmail(mEmailEd.getInputText())){
			ToastUtil.showToast(mActivity, "请输入合法的Email");
			mEmailEd.shake();
		}else if(140 < mMessageEd.getInputText().length()){
			ToastUtil.showToast(mActivity, "留言不超过140字");
			mMessageEd.shake();
		}else {
			legal = true;
		}
		
		return legal;
	}
	
	private void reset(){
		// Clears all four inputs but leaves the date label and the activity untouched.
		mNameEd.setInputText("");
		mTelEd.setInputText("");
		mEmailEd.setInputText("");
		mMessageEd.setInputText("");
	}
	
	private void submit(){
		// The dialog stays up until response or responseErro for action 13 closes it.
		showLoadingDialog("加载中...");
		
		RegistActivity request = new RegistActivity();
		
		request.setId(mActivityDetail.getId());
		request.setName(mNameEd.getInputText());
		request.setPhone(mTelEd.getInputText());
		request.setEmail(mEmailEd.getInputText());
		// Sends the field text as entered; the email may be empty because validation allows that.
		request.setMessage(mMessageEd.getInputText());
		
		viewAction(13, request);
	}
}
