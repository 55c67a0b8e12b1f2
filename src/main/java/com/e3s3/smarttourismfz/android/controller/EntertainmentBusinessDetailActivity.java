/*
 * Shows details of one entertainment facility, read from the intent as a FacilityBean under
 * "Facility" and given to the view before initView is called with -10000.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.android.view.EntertainmentBusinessDetailView;

public class EntertainmentBusinessDetailActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new EntertainmentBusinessDetailView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Null when the "Facility" extra is absent, and the view's setter then receives null.
        FacilityBean facility = (FacilityBean) getIntent().getSerializableExtra("Facility");
        ((EntertainmentBusinessDetailView)mBaseView).setEntertainmentFacility(facility);
        initView(-10000);
    }
}
