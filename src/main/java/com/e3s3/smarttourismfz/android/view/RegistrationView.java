/*
 * Registration form that checks four inputs, sends a registration request and, on success,
 * remembers the credentials and tells listeners. setListensers wires the confirm button to
 * checkMsg and, only if it passes, to register, which shows a loading dialog and sends the request
 * as action 16. The framework then calls response or responseErro with 16: success saves the
 * account to default SharedPreferences, broadcasts "com.intent.regist" and finishes; failure shows
 * the cause and closes the dialog.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.framework.util.VerificationUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.request.Register;
import com.e3s3.smarttourismfz.common.widget.InputBox;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
 * ## 注册
 * 
 */
public class RegistrationView extends BaseMainView {

	/**
	 * 注册用户名,Email,密码,确认密码
	 */
	@ViewInject(id = R.id.inputBox_user)
	private InputBox mInputBoxUser;

	@ViewInject(id = R.id.inputBox_email)
	private InputBox mInputBoxEmail;

	@ViewInject(id = R.id.inputBox_pwd)
	private InputBox mInputBoxPwd;

	@ViewInject(id = R.id.inputBox_pwd_again)
	private InputBox mInputBoxPwdAgain;

	/**
	 * ## 确定btn
	 */
	@ViewInject(id = R.id.btn_botRight)
	private Button mBtnEnsure;

	public RegistrationView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_register;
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
		case 16:// 注册用户
			ToastUtil.showToast(mActivity, "注册成功");
			closeLoadingDialog();
			// 1、保存账号密码
			SharedPreferences.Editor spf = PreferenceManager.getDefaultSharedPreferences(
					mActivity).edit();
			// The user name and password saved here are read from the input boxes when the
			// response arrives, not when the request was sent.
			spf.putBoolean("isSave", true);
			spf.putString("userName", mInputBoxUser.getInputText());
			spf.putString("pwd", mInputBoxPwd.getInputText());
			// commit writes synchronously, so the values are already stored when the broadcast
			// below goes out.
			spf.commit();
			// 2、发送注册成功广播
			mActivity.sendBroadcast(new Intent("com.intent.regist"));
			mActivity.finish();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 16:// 注册用户
			ToastUtil.showToast(mActivity,
					"注册失败" + error.getCause());
			closeLoadingDialog();
			break;
		}
	}

	@Override
	protected void setListensers() {
		/**
		 * ## 确定btn
		 */
		mBtnEnsure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkMsg()) {
					register();
				}
			}
		});
	}

	/**
	 * 注册用户
	 */
	protected void register() {
		showLoadingDialog("加载中，请稍候...");
		Register request = new Register();
		request.setUserAccount(mInputBoxUser.getInputText());
		request.setEmail(mInputBoxEmail.getInputText());
		request.setPassword(mInputBoxPwd.getInputText());
		// The platform code is sent as a fixed string with every registration.
		request.setPlatcode("100120010000");
		// Action 16 ties this request to the case 16 branches in response and responseErro.
		viewAction(16, request);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with its own toast, so only one
	 * problem is reported per tap. A 5- or 31-character user name fails the first check; a
	 * 6-character name with a valid email and a 6 to 16 character password passes if the
	 * confirmation matches exactly.
	 */
	private boolean checkMsg() {
		String userName = mInputBoxUser.getInputText();
		String email = mInputBoxEmail.getInputText();
		String password = mInputBoxPwd.getInputText();
		String passwordAgain = mInputBoxPwdAgain.getInputText();

		/**
		 * 用户名不合法，请再次输入
		 */
		if (userName.length() < 6 || userName.length() > 30) {
			ToastUtil.showToast(mActivity, "请输入6-30字符的用户名");
			return false;
		}
		/**
		 * 邮箱格式不正确
		 */
		if (!VerificationUtil.isEmail(email)) {
			ToastUtil.showToast(mActivity, "请输入正确的邮箱地址");
			return false;
		}
		/**
		 * 密码长度不合法，请再次输入
		 */
		if (password.length() < 6 || password.length() > 16) {
			ToastUtil.showToast(mActivity, "请输入6-16字符的密码");
			return false;
		}
		// Compared with equals, so case and trailing spaces count; the confirmation is not
		// length-checked on its own because it must equal a password that already passed.
		if (!passwordAgain.equals(password)) {
			ToastUtil.showToast(mActivity, "密码不一致");
			return false;
		}
		return true;
	}

	private void initView() {
		setTitleBarTitle("注册");
		mBtnEnsure.setText("确定");
		// Both password boxes mask their text; only the first password box and the user box get
		// the monospace typeface.
		mInputBoxPwd.getInputEt().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mInputBoxPwdAgain.getInputEt().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mInputBoxPwd.getInputEt().setTypeface(Typeface.MONOSPACE);
		mInputBoxUser.getInputEt().setTypeface(Typeface.MONOSPACE);
		mInputBoxUser.getInputEt().requestFocus();
	}
}
