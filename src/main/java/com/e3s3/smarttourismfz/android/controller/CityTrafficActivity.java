/*
 * Shows the city traffic screen as a CityTrafficView with HomeActivity as its target class,
 * reading no intent extras, registering no async actions, and calling initView with -10000 on
 * creation.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.CityTrafficView;

public class CityTrafficActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new CityTrafficView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }
}
