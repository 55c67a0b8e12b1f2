/*
 * First step of adding a mail account: reads the typed address and password and, when next is
 * tapped, hands both with a default-account flag to
 * AccountSetupTypeActivity.actionSelectAccountType.
 */
package com.e3s3.email.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.e3s3.email.Preferences;
import com.e3s3.email.R;

/**
 * 添加帐户：输入邮箱和密码，下一步选择收信协议
 */
public class AccountSetupBasicsActivity extends Activity implements View.OnClickListener {

    private EditText etEmail;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setup_basics);
        etEmail = (EditText) findViewById(R.id.et_email);
        etPassword = (EditText) findViewById(R.id.et_password);
        // The activity is its own click handler, and only btn_next is registered, so onClick needs
        // no id check.
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    /**
     * The address is trimmed but the password is passed exactly as typed, so spaces in it are
     * kept.
     */
    @Override
    public void onClick(View v) {
        // The first account becomes the default one
        AccountSetupTypeActivity.actionSelectAccountType(this, etEmail.getText().toString().trim(),
                etPassword.getText().toString(), Preferences.getPreferences(this).getDefaultAccount() == null);
    }
}
