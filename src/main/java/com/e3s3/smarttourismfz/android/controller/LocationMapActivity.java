/*
 * Map screen that builds a LocationMapView from longitude, latitude and traffic_type intent extras
 * and registers no actions; onDestroy calls the view's own onDestroy first.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.LocationMapView;

/**
 * @Description  地图定位
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class LocationMapActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        // Each extra defaults to -1 when absent, so the view receives -1 rather than failing.
        return new LocationMapView(this, HomeActivity.class,
                getIntent().getDoubleExtra("longitude", -1),
                getIntent().getDoubleExtra("latitude", -1),
                getIntent().getIntExtra("traffic_type", -1));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {

    }

    @Override
    protected void onDestroy() {
        ((LocationMapView) mBaseView).onDestroy();
        super.onDestroy();
    }
}
