/*
 * Screen for completing personal info: it builds a SelfInfoPerfectView, initializes it, and
 * registers action 39, whose response is typed as ResponseBean<UserInfoBean>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UserInfoBean;
import com.e3s3.smarttourismfz.android.view.SelfInfoPerfectView;

import org.codehaus.jackson.type.TypeReference;

/**
 * 完善个人信息
 */
public class SelfInfoPerfectActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new SelfInfoPerfectView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The empty class body is needed: the anonymous subclass is what keeps UserInfoBean in the
        // type at runtime.
        TypeReference<ResponseBean<UserInfoBean>> typeReference = new TypeReference<ResponseBean<UserInfoBean>>() {
        };
        register(new ActionAsync<>(39, typeReference));
    }
}
