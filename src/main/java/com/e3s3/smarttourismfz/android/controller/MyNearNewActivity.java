/*
 * Nearby-places screen: getBaseView forwards keyword, typeId, longitude and latitude extras into a
 * MyNearNewView. No actions are registered, and onDestroy lets the view clean up before
 * super.onDestroy.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.MyNearNewView;

/**
 * @Description  我的周边界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MyNearNewActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        // Coordinates are read as strings here, not doubles. typeId defaults to -1, and absent
        // strings arrive as null.
        return new MyNearNewView(this,HomeActivity.class,getIntent().getStringExtra("keyword"),
                getIntent().getIntExtra("typeId",-1),
                getIntent().getStringExtra("longitude"),getIntent().getStringExtra("latitude"));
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
        ((MyNearNewView)mBaseView).onDestroy();
        super.onDestroy();
    }
}
