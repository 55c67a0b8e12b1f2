/*
 * Collects a feedback form of name, contact and message, checks it, and sends it as request action
 * 7 through viewAction. The base view calls response with -10000 to trigger one-time setup, and
 * with 7 once the submission succeeds, which shows a toast and closes the activity; responseErro
 * only shows a toast for a failed action 7. The content box's frame colour follows its focus, and
 * the submit button reaches customClick through the injected click handler. When a user is logged
 * in, their stored id goes into the request, and so does their user name if it is non-empty, in
 * place of the typed name.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.framework.util.VerificationUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.request.Addfeedback;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.util.UpdateManager;
import com.e3s3.smarttourismfz.common.widget.InputBox;

import net.tsz.afinal.annotation.view.ViewInject;

public class FeedBackView extends BaseMainView {

	@ViewInject(id = R.id.inputBox_userName)
	private InputBox mInputBoxUserName;
	@ViewInject(id = R.id.inputBox_mob)
	private InputBox mInputBoxMob;
	@ViewInject(id = R.id.et_content)
	private EditText mEtContent;
	@ViewInject(id = R.id.rlyt_content)
	private RelativeLayout mRlytContent;

	/**
	 * The bottom-right button inflated from layout_botright_btn serves as the submit button; its
	 * text is set in initView.
	 */
	@ViewInject(id = R.id.btn_botRight, click = "customClick")
	private Button mBtnSubmit;

	public FeedBackView(AbsActivity context, Class<?> indexActivityClass) {
		super(context, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		case 7:
			ToastUtil.showToast(mActivity, "提交成功");
			mActivity.finish();
			break;
		}

	}

	@Override
	protected void setListensers() {
		mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Swaps the frame of the surrounding layout rather than of the EditText itself:
				// blue while focused, gray otherwise.
				if (hasFocus)
					mRlytContent.setBackgroundResource(R.drawable.selector_input_box_blue);
				else
					mRlytContent.setBackgroundResource(R.drawable.selector_input_box_gray);
			}
		});
		super.setListensers();
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 7:
			ToastUtil.showToast(mActivity, "提交失败");
			break;

		}
	}

	private void initView() {
		setTitleBarTitle("咨询投诉");
		mBtnSubmit.setText("提交");
		mInputBoxUserName.setLeftDrawable(R.drawable.icon_person);
		mInputBoxMob.setLeftDrawable(R.drawable.icon_mobile);

		// setFilters replaces any filters already on the field, so each box is left with only a
		// 20-character cap.
		mInputBoxUserName.getInputEt().setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		mInputBoxMob.getInputEt().setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

		// 默认获取焦点
		mInputBoxUserName.getInputEt().requestFocus();
	}

	public void customClick(View view) {
		switch (view.getId()) {
		case R.id.btn_botRight:
			// Checks run in the order name, contact, message, contact format, and each failure
			// shows one toast and stops at break, so only the first problem is reported.
			if (mInputBoxUserName.getInputText().equals("")) {
				ToastUtil.showToast(mActivity, "请输入您的名字或昵称");
				mInputBoxUserName.shake();
				break;
			}
			if (mInputBoxMob.getInputText().equals("")) {
				ToastUtil.showToast(mActivity, "请输入您的联系方式");
				mInputBoxMob.shake();
				break;
			}
			if (mEtContent.getText().toString().equals("")) {
				ToastUtil.showToast(mActivity, "请输入反馈内容");
				break;
			}
			// The contact is rejected only when it matches none of the phone, mobile and email
			// formats; passing any one of them is enough.
			if (!VerificationUtil.isPhoneNum(mInputBoxMob.getInputText()) && !VerificationUtil.isMobileNum(mInputBoxMob.getInputText()) && !VerificationUtil.isEmail(mInputBoxMob.getInputText())) {
				ToastUtil.showToast(mActivity, "电话号码或Email格式不正确");
				mInputBoxMob.shake();
				break;
			}

			LoginInfoBean loginInfoBean = LoginInfoDP.getLoginInfoBean();
			Addfeedback request = new Addfeedback();
			request.setAppId("YOUR_APP_ID");
			request.setAppVersion(String.valueOf(UpdateManager.getUpdateManager().getVersionNum()));
			request.setContent(mEtContent.getText().toString());
			request.setUserName(mInputBoxUserName.getInputText());
			// Without a login the request carries no user id and keeps the typed name.
			if (loginInfoBean != null) {
				request.setUserId(loginInfoBean.getUserInfo().getUserId());
				if (loginInfoBean.getUserInfo().getUserName() != null && !loginInfoBean.getUserInfo().getUserName().equals(""))
					// 如果用户名不为空，则使用用户名
					request.setUserName(loginInfoBean.getUserInfo().getUserName());
			}
			request.setPhoneDesc(Build.MODEL);
			request.setOsVersion(Build.VERSION.RELEASE);

			// 添加联系方式
			request.setUserContact(mInputBoxMob.getInputText());

			viewAction(7, request);
			break;

		}
	}
}
