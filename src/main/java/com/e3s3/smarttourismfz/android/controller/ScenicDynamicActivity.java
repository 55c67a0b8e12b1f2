/*
 * Scenic dynamics screen. The list of dynamics arrives in the launching Intent under
 * "ScenicDynamics" and is passed straight to ScenicDynamicView. Action 42 is registered with a
 * response typed as a List of ScenicDynamicsListBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsListBean;
import com.e3s3.smarttourismfz.android.view.ScenicDynamicView;
import com.e3s3.smarttourismfz.app.ProjectApp;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 景区动态
 */
public class ScenicDynamicActivity extends AbsActivity{
    @Override
    protected AbsView getBaseView() {
        // getBaseView reads the Intent itself. The cast assumes an ArrayList was stored, and a
        // missing extra gives the view null.
        List<ScenicDynamicsListBean> mDynamics = (ArrayList<ScenicDynamicsListBean>) getIntent().getSerializableExtra("ScenicDynamics");

        return new ScenicDynamicView(this,HomeActivity.class, mDynamics);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        TypeReference<ResponseBean<List<ScenicDynamicsListBean>>> typeReference = new TypeReference<ResponseBean<List<ScenicDynamicsListBean>>>(){};
        register(new ActionAsync<>(42, typeReference));
    }

    @Override
    protected void onDestroy() {
        // Clears one cached image, fixed by its address, from the app's FinalBitmap cache before
        // the base teardown runs.
        ProjectApp.getInstance().getFinalBitmap().clearCache("http://203.0.113.10:84/tmp/350100.png");
        super.onDestroy();
    }
}
