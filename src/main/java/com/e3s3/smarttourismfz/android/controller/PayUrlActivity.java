/*
 * Payment screen: the url intent extra goes straight into a PayUrlView, initView(-10000) runs on
 * creation, and no actions are registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.PayUrlView;

/**
 * @Description  支付页面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class PayUrlActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        // A missing url extra reaches the view as null.
        return new PayUrlView(this,getIntent().getStringExtra("url"),HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {

    }
}
