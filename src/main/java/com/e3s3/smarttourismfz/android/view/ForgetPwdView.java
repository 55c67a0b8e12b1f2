/*
 * Collects an account name and an email address and checks both when the commit button is clicked.
 * When both pass, it sends a FindPassword request under action 19. The base view's callbacks drive
 * the rest: action -10000 wires the button and focus, a successful 19 shows a toast and closes the
 * activity, and a failed 19 shows a toast with the error cause.
 */
package com.e3s3.smarttourismfz.android.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.request.FindPassword;
import com.e3s3.smarttourismfz.common.widget.InputBox;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 忘记密码
 */
public class ForgetPwdView extends BaseMainView {

    @ViewInject(id = R.id.inputBox_account)
    private InputBox mInputBoxAccount;

    @ViewInject(id = R.id.inputBox_email)
    private InputBox mInputBoxEmail;

    @ViewInject(id = R.id.btn_botRight)
    private Button mBtnCommit;

    public ForgetPwdView(AbsActivity activity, Class<?> indexActivityClass) {
        super(activity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_forget_pwd;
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
            case 19:
                ToastUtil.showToast(mActivity, "提交成功");
                mActivity.finish();
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 19:
                ToastUtil.showToast(mActivity, "提交失败，" + error.getCause());
                break;
        }
    }

    private void initView() {
        setTitleBarTitle("忘记密码");

        mBtnCommit.setText("提交");
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check in isLegal passes, so an invalid form gives a
                // toast and a shake but no request.
                if (isLegal()) {
                    submit();
                }
            }
        });

        mInputBoxAccount.getInputEt().requestFocus();
    }

    private void submit() {
        FindPassword findPassword = new FindPassword();
        findPassword.setEmail(mInputBoxEmail.getInputText());
        findPassword.setUserAccount(mInputBoxAccount.getInputText());
        // The outcome comes back through response or responseErro under the same id 19.
        viewAction(19, findPassword);
    }

    /**
     * Checks run in order (account present, email present, email format) and stop at the first
     * failure, so each click gives at most one toast and one shaken box.
     */
    private boolean isLegal() {
        boolean isLegal = false;

        if (TextUtils.isEmpty(mInputBoxAccount.getInputText())) {
            ToastUtil.showToast(mActivity, "请输入账号");
            mInputBoxAccount.shake();
        } else if (TextUtils.isEmpty(mInputBoxEmail.getInputText())) {
            ToastUtil.showToast(mActivity, "请输入邮箱");
            mInputBoxEmail.shake();
        }else  {

            Pattern p = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
            Matcher m = p.matcher(mInputBoxEmail.getInputText());
            if (!m.matches()){
                ToastUtil.showToast(mActivity, "请输入正确的邮箱地址");
                mInputBoxEmail.shake();
            } else {
                isLegal = true;
            }
        }
        return isLegal;
    }
}
