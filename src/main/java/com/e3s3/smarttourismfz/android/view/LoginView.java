/*
 * Login screen that checks the user name and password lengths, sends them as request action 15 and
 * handles the reply. initView, run on a response with action id -10000, sets up the title bar's
 * register button and fills the fields from the default SharedPreferences. On a successful login
 * the result goes into LoginInfoDP, the user name and (when "remember password" is checked) the
 * password are saved, a "loginAction" broadcast is sent and the activity finishes with RESULT_OK.
 * On failure the screen shows the cause and stays open.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.ForgetPwdActivity;
import com.e3s3.smarttourismfz.android.controller.RegistrationActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.request.Login;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.widget.InputBox;

import net.tsz.afinal.annotation.view.ViewInject;

public class LoginView extends BaseMainView {
	@ViewInject(id = R.id.inputBox_user)
	private InputBox mInputBoxUser;
	@ViewInject(id = R.id.inputBox_pwd)
	private InputBox mInputBoxPwd;
	@ViewInject(id = R.id.btn_botRight)
	private Button mBtnLogin;
	@ViewInject(id = R.id.chk_pwd)
	private CheckBox mChkPwd;
	@ViewInject(id = R.id.tv_forgetPwd)
	private TextView mTvForgetPwd;
	@ViewInject(id = R.id.tv_remPwd)
	private TextView mTvRemPwd;

	/**
	 * Assigned in initView; the login success branch and setDefaultContent both read it, so they
	 * depend on initView having run first.
	 */
	private SharedPreferences mPreferences;
	private Button mBtnTop;

	public LoginView(AbsActivity context,
			Class<?> indexActivityClass) {
		super(context, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000: {
			initView();
			break;
		}
		case 15: {
			// The login result must be a LoginInfoBean, since the cast has no check.
			LoginInfoDP.setLoginInfoBean((LoginInfoBean) responseBean.getResult());
			SharedPreferences.Editor editor = mPreferences.edit();
			// An unchecked box stores an empty password, which initView reads as "not remembered"
			// and so leaves the box unchecked next time.
			if (mChkPwd.isChecked()) {
				editor.putString("pwd", mInputBoxPwd.getInputText());
			} else {
				editor.putString("pwd", "");
			}
			editor.putString("userName", mInputBoxUser.getInputText());
			editor.commit();
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "登录成功");
			// Other components can react to the broadcast, and the caller gets RESULT_OK through
			// setResult before the activity closes.
			mActivity.sendBroadcast(new Intent().setAction("loginAction"));
			mActivity.setResult(Activity.RESULT_OK);
			mActivity.finish();
			break;
		}
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		// Only action 15 has error handling; the loading dialog opened by login is closed so the
		// user can try again.
		case 15: {
			ToastUtil.showToast(mActivity,
					"登录失败，" + error.getCause());
			closeLoadingDialog();
			break;
		}
		}
	}

	private void initView() {
		setTitleBarTitle("用户登录");
		mBtnTop = getTitleBarRight();
		mBtnTop.setText("注  册");
		mBtnTop.setVisibility(View.VISIBLE);
		mBtnTop.setBackgroundResource(R.drawable.selector_btn_topright);
		mBtnTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity,
						RegistrationActivity.class));
			}
		});

		// The password variation masks the typed characters in the password box.
		mInputBoxPwd.getInputEt().setInputType(
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mBtnLogin.setText("登录");
		mPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

		// Example: a stored password of "abc123" checks the box and pre-fills both fields, while
		// an empty stored value leaves the box unchecked and the password field empty.
		if (!mPreferences.getString("pwd", "").equals("")) {
			mChkPwd.setChecked(true);
		}else{
			mChkPwd.setChecked(false);
		}
		mInputBoxUser.setInputText(mPreferences.getString("userName", ""));
		mInputBoxPwd.setInputText(mPreferences.getString("pwd", ""));
		// Tapping the label toggles the checkbox, so the label works as part of the checkbox.
		mTvRemPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mChkPwd.isChecked()) {
					mChkPwd.setChecked(false);
				} else {
					mChkPwd.setChecked(true);
				}
			}
		});
		mInputBoxUser.getInputEt().requestFocus();
	}

	@Override
	protected void setListensers() {
		mBtnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A request is sent only when both length checks pass; otherwise checkMsg has
				// already shown a toast and shaken the failing field.
				if (checkMsg()) {
					login();
				}
			}
		});
		mTvForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity,
						ForgetPwdActivity.class));
			}
		});
	}
	
	/**
	 * 登录
	 */
	protected void login() {
		showLoadingDialog("正在登录，请稍后!");
		Login request = new Login();
		request.setUserAccount(mInputBoxUser.getInputText());
		request.setPassword(mInputBoxPwd.getInputText());
		request.setPlatcode("100120010000");
		// Action id 15 is the id that response and responseErro handle for this request.
		viewAction(15, request);
	}

	/**
	 * 校验用户名和密码长度
	 * 
	 * @return true 校验通过 false 校验未通过
	 */
	private boolean checkMsg() {
		// Example: a 5-character user name fails here and the password is never checked. Lengths 6
		// to 30 pass for the user name and 6 to 16 for the password, and both ends are included.
		if (mInputBoxUser.getInputText().length() < 6
				|| mInputBoxUser.getInputText().length() > 30) {
			ToastUtil.showToast(mActivity, "请输入6-30字符的用户名");
			mInputBoxUser.shake();
			return false;
		}
		if (mInputBoxPwd.getInputText().length() < 6
				|| mInputBoxPwd.getInputText().length() > 16) {
			ToastUtil.showToast(mActivity, "请输入6-16字符的密码");
			mInputBoxPwd.shake();
			return false;
		}
		return true;
	}

	public void setDefaultContent() {
		mInputBoxUser.setInputText(mPreferences.getString("userName", ""));
		mInputBoxPwd.setInputText(mPreferences.getString("pwd", ""));
		// Unlike initView, this always checks the remember box, even when the stored password is
		// empty.
		mChkPwd.setChecked(true);
	}

}
