/*
 * Shows a TrafficMapView whose mode comes from the traffic_type extra, and the value chooses
 * between two view constructors. The activity registers no actions and forwards onDestroy to the
 * view.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.TrafficMapView;

public class TrafficMapActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // Defaults to 1 when the extra is missing.
        int type = getIntent().getIntExtra("traffic_type", 1);

        AbsView view;
        // Only types 5 and 6 read a location and title. For example, type 5 uses
        // location_latitude, location_longitude (each 0 if absent) and title, while type 1 or 3
        // uses the shorter constructor.
        if (type != 5 && type != 6) {
            view = new TrafficMapView(this, type, HomeActivity.class);
        } else {
            view = new TrafficMapView(this, type, getIntent().getDoubleExtra("location_latitude", 0),
                    getIntent().getDoubleExtra("location_longitude", 0),
                    getIntent().getStringExtra("title"), HomeActivity.class);
        }

        return view;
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
        ((TrafficMapView) mBaseView).onDestroy();
        super.onDestroy();
    }
}
