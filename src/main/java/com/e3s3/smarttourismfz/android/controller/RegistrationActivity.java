/*
 * Registration screen controller: it builds a RegistrationView linked to HomeActivity and
 * initializes it. It also registers one async action, id 16, whose responses are typed as
 * ResponseBean<LoginInfoBean>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.view.RegistrationView;

import org.codehaus.jackson.type.TypeReference;

/**
 * 注册页面
 */
public class RegistrationActivity extends AbsActivity{
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new RegistrationView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The empty anonymous subclass body keeps the full generic type
        // ResponseBean<LoginInfoBean> at runtime, which a plain class literal would lose to
        // erasure.
        TypeReference<ResponseBean<LoginInfoBean>> typeReference = new TypeReference<ResponseBean<LoginInfoBean>>() {
        };
        register(new ActionAsync<>(16, typeReference));
    }
}
