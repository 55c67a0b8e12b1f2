/*
 * Order detail screen that hands an OrderDetailBean from the info_bean intent extra to an
 * OrderDetailView and registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.OrderDetailBean;
import com.e3s3.smarttourismfz.android.view.OrderDetailView;

/**
 * @Description   订单详情
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class OrderDetailActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        // This OrderDetailBean is the one in model.bean, not model.bean.response. A missing extra
        // gives null.
        OrderDetailBean infoBean = (OrderDetailBean) getIntent().getSerializableExtra("info_bean");
        return new OrderDetailView(this, HomeActivity.class, infoBean);
    }

    @Override
    protected void setUpViewAction() {

    }
}
