/*
 * Thin activity that shows a TravelLineView, passing HomeActivity.class; it registers no async
 * actions because setUpViewAction is empty.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.TravelLineView;

public class TravelLineActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new TravelLineView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }
}
