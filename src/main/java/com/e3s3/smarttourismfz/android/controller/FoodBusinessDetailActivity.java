/*
 * Shows details of one food business, read from the intent as a BusinessBean under "Business" and
 * set on the view before initView.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.view.FoodBusinessDetailView;

public class FoodBusinessDetailActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new FoodBusinessDetailView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Null when "Business" is absent, and the view's setter then receives null.
        BusinessBean business = (BusinessBean) getIntent().getSerializableExtra("Business");
        ((FoodBusinessDetailView)mBaseView).setFoodBusiness(business);
        initView(-10000);
    }
}
