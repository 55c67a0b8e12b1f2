/*
 * Shows an order confirmation screen and hands it the order bean and its type from the intent
 * before initView runs.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.view.EnsureOrderView;

public class EnsureOrderActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Null when no "object" extra is present; the view's setter then receives null.
        TestBean testBean = (TestBean) getIntent().getSerializableExtra("object");
        // "type" defaults to 2 when absent.
        int type = getIntent().getIntExtra("type",2);
        ((EnsureOrderView)mBaseView).setOrderBean(testBean);
        ((EnsureOrderView)mBaseView).setType(type);
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new EnsureOrderView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }
}
