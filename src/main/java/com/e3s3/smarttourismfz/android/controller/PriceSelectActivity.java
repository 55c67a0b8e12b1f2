/*
 * Price selection screen that builds a PriceSelectView with HomeActivity.class, calls
 * initView(-10000) on creation, and registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.PriceSelectView;

/**
 * @Description  价格选择
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class PriceSelectActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new PriceSelectView(this, HomeActivity.class);
    }

    /**
     * Left empty, so no reply type is declared here.
     */
    @Override
    protected void setUpViewAction() {

    }
}
