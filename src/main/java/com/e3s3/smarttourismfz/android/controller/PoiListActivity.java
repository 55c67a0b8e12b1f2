/*
 * POI list screen: getBaseView passes the poi_content extra to a PoiListView, no actions are
 * registered, and onDestroy calls the view's onDestroy before super.onDestroy.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.PoiListView;

/**
 * @Description   POI列表
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class PoiListActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // poi_content is read as a string; if absent, the view receives null.
        return new PoiListView(this, getIntent().getStringExtra("poi_content"), HomeActivity.class);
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
        ((PoiListView)mBaseView).onDestroy();
        super.onDestroy();
    }
}
