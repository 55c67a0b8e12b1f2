/*
 * Parking list screen: a ParkListView is built with HomeActivity.class, initView(-10000) runs on
 * creation, and setUpViewAction registers one action. onDestroy calls the view's own onDestroy
 * before super.onDestroy.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ParkBean;
import com.e3s3.smarttourismfz.android.view.ParkListView;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class ParkListActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new ParkListView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // Action 64 returns a list of ParkBean.
        register(new ActionAsync<>
                (64,
                        new TypeReference<ResponseBean<List<ParkBean>>>(){}));
    }

    /**
     * The cast assumes mBaseView is still the ParkListView from getBaseView. The view is torn down
     * first, then the activity.
     */
    @Override
    protected void onDestroy() {
        ((ParkListView)mBaseView).onDestroy();
        super.onDestroy();
    }
}
