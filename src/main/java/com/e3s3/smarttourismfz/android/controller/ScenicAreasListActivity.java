/*
 * Scenic area list screen: it only builds a ScenicAreasListView linked to HomeActivity and
 * initializes it. No async actions are registered, so setUpViewAction is empty.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.ScenicAreasListView;

/**
 * 景区列表页面
 */
public class ScenicAreasListActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new ScenicAreasListView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);

    }

    @Override
    protected void setUpViewAction() {

    }
}
