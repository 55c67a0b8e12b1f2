/*
 * Shows one travel agency in a TravelAgencyDetailView, built from the SellerTravelBean in the
 * TravelAgency extra. Action 67 is registered with a ResponseBean<List<LineInfoBean>> reply type.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.SellerTravelBean;
import com.e3s3.smarttourismfz.android.view.TravelAgencyDetailView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class TravelAgencyDetailActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // The extra is cast directly, so it is null when missing and throws ClassCastException if
        // another type was put under TravelAgency.
        return new TravelAgencyDetailView(this, HomeActivity.class,
                (SellerTravelBean) getIntent().getSerializableExtra("TravelAgency"));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);

    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(
                67, new TypeReference<ResponseBean<List<LineInfoBean>>>() {
        }));
    }
}
