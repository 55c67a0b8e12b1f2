/*
 * Site list screen: it builds a SiteView with an int taken from the "feiji" Intent extra and
 * initializes it.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.SiteView;

/**
 * 站点列表
 */
public class SiteActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        // The extra falls back to 1 when the caller does not set it.
        return new SiteView(this,HomeActivity.class,getIntent().getIntExtra("feiji", 1));
    }

    @Override
    protected void setUpViewAction() {

    }
}
