/*
 * Seller detail screen. The seller id from the "SellerId" extra is given to SellerDetailView
 * before the view is initialized. Action 44 is registered with a ResponseBean<SellerBean> response
 * type.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.SellerBean;
import com.e3s3.smarttourismfz.android.view.SellerDetailView;

import org.codehaus.jackson.type.TypeReference;

/**
 * 商家详情
 */
public class SellerDetailActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new SellerDetailView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // No default is available for a string extra, so a missing id passes null to the view.
        String sellerId = getIntent().getStringExtra("SellerId");
        ((SellerDetailView) mBaseView).setSellerId(sellerId);
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        TypeReference<ResponseBean<SellerBean>> typeReference = new TypeReference<ResponseBean<SellerBean>>() {
        };
        register(new ActionAsync<>(44, typeReference));
    }
}
