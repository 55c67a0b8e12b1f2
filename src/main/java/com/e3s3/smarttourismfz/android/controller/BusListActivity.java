/*
 * Builds a bus list screen from BusBean objects passed in the launching intent under "bus_list",
 * with HomeActivity as the view's target class. It registers no async actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.BusBean;
import com.e3s3.smarttourismfz.android.view.BusListView;

import java.util.List;

public class BusListActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // Stays null when the intent has no "bus_list" extra, and BusListView then receives null.
        List<BusBean> busBeanList = null;
        if (getIntent().getSerializableExtra("bus_list") != null) {
            // Unchecked cast: a serializable extra that is not a List throws ClassCastException
            // here.
            busBeanList = (List<BusBean>) getIntent().getSerializableExtra("bus_list");
        }
        return new BusListView(this,busBeanList,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }
}
