/*
 * Personal center screen: it builds a SelfCenterView linked to HomeActivity and initializes it,
 * registering no async actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.SelfCenterView;

/**
 * 个人中心页面
 */
public class SelfCenterActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new SelfCenterView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {

    }
}
