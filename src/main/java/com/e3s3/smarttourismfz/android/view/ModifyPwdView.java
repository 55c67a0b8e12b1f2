/*
 * Password-change screen: when response receives what -10000, initView configures the three input
 * boxes and the ensure button. A click runs isLegal, which stops at the first failing check with a
 * toast and a shake. Only when every check passes does submit build a Modifypassword request and
 * pass it to viewAction under code 18. The reply comes back under the same code, to response on
 * success or to responseErro on failure.
 */
package com.e3s3.smarttourismfz.android.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.request.Modifypassword;
import com.e3s3.smarttourismfz.common.widget.InputBox;

import net.tsz.afinal.annotation.view.ViewInject;

/****************************
 * 修改密码
 ******************************/
public class ModifyPwdView extends BaseMainView {

	/**
	 * Current password; its text becomes the request's password field.
	 */
	@ViewInject(id = R.id.inputBox_pwd)
	private InputBox mInputBoxPwd;
	@ViewInject(id = R.id.inputBox_newPwd)
	private InputBox mInputBoxNewPwd;
	/**
	 * Confirmation box; only isLegal reads it, and its text is never sent.
	 */
	@ViewInject(id = R.id.inputBox_newPwd_again)
	private InputBox mInputBoxNewPwdAgain;
	/**
	 * Button from the layout returned by getBottomBarRightId; initView sets its text and click
	 * listener.
	 */
	@ViewInject(id = R.id.btn_botRight)
	private Button mBtnEnsure;

	public ModifyPwdView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	public void response(int what, ResponseBean resp) {

		switch (what) {
		// Views are configured only when this code arrives, so until then the button has no click
		// listener.
		case -10000:
			initView();
			break;

		// Code 18 matches the one passed to viewAction in submit; after the success toast the
		// activity is finished, which closes the screen.
		case 18:
			ToastUtil.showToast(mActivity, "密码修改成功");
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 界面初始化
	 */
	private void initView() {
		setTitleBarTitle("修改密码");
		mInputBoxPwd.getInputEt().setInputType(129);
		mInputBoxNewPwd.getInputEt().setInputType(129);
		mInputBoxNewPwdAgain.getInputEt().setInputType(129);
		mInputBoxPwd.getInputEt().setTypeface(Typeface.MONOSPACE);
		mInputBoxNewPwd.getInputEt().setTypeface(Typeface.MONOSPACE);
		mBtnEnsure.setText("确定");
		mBtnEnsure.setOnClickListener(new onRightClick());
		// Focus starts in the current-password box, the first one isLegal checks.
		mInputBoxPwd.getInputEt().requestFocus();
	}

	/*********************************************************************/
	// --------------------------网络请求 start ------------------------//
	/**
	 * 修改登录密码
	 */
	private void submit() {
		Modifypassword request = new Modifypassword();
		request.setPassword(mInputBoxPwd.getInputText());
		// Only the new password is sent, so submit must run after isLegal has already matched the
		// confirmation.
		request.setModifyPassword(mInputBoxNewPwd.getInputText());
		viewAction(18, request);
	}

	// --------------------------网络请求 end ---------------------------//
	/*********************************************************************/
	// --------------------------方法 start ---------------------------//

	/**
	 * 输入合法性验证
	 */
	private boolean isLegal() {
		boolean isLegal = false;
		// Checks run in order: current length 4 to 30 inclusive, new length 6 to 16 inclusive,
		// then exact equality of the confirmation. For example, a 3-character current password
		// fails here even if the other boxes are valid.
		if (mInputBoxPwd.getInputText().length() < 4
				|| mInputBoxPwd.getInputText().length() > 30) {
			ToastUtil.showToast(mActivity, "请输入6-16字符密码");
			mInputBoxPwd.shake();
		} else if (mInputBoxNewPwd.getInputText().length() < 6
				|| mInputBoxNewPwd.getInputText().length() > 16) {
			ToastUtil.showToast(mActivity, "请输入6-16字符新密码");
			mInputBoxNewPwd.shake();
		} else if (!mInputBoxNewPwdAgain.getInputText().equals(
				mInputBoxNewPwd.getInputText())) {
			ToastUtil.showToast(mActivity, "新密码不一致");
			mInputBoxNewPwdAgain.shake();
		} else {
			isLegal = true;
		}
		return isLegal;
	}

	// --------------------------方法 end ---------------------------//
	/*********************************************************************/
	// --------------------------点击事件 start ---------------------------//
	/**
	 * 右标题按钮
	 */
	class onRightClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// When isLegal returns false nothing is sent; the failing box has already shaken.
			if (isLegal()) {
				submit();
			}
		}
	}

	// --------------------------点击事件 end ---------------------------//
	/*********************************************************************/
	// --------------------------重写方法 start ---------------------------//

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_modify_pwd;
	}

	@Override
	public void responseErro(int what, ErrorBean errorBean) {

		switch (what) {
		// The failure toast appends errorBean.getCause() and, unlike the success path, leaves the
		// activity open.
		case 18:
			ToastUtil.showToast(mActivity, "密码修改失败"
					+ errorBean.getCause());
			break;
		default:
			break;
		}

	}

	// --------------------------重写方法 end ---------------------------//
}
