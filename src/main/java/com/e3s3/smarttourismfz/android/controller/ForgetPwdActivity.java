/*
 * Shows ForgetPwdView with HomeActivity as its target class, and registers async action 19, whose
 * reply is read as a ResponseBean of String.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.view.ForgetPwdView;

import org.codehaus.jackson.type.TypeReference;

public class ForgetPwdActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new ForgetPwdView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The anonymous TypeReference keeps the generic response type available to Jackson at
        // runtime.
        register(new ActionAsync(19, new TypeReference<ResponseBean<String>>() {}));
    }
}
