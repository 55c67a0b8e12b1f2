package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.view.ScenicListView;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * Scenic list screen: a list of ScenicsClass may be passed in the Intent under "ee" and is handed
 * to ScenicListView. Action 54 is registered with a List<ScenicsClass> response type.
 */
public class ScenicListActivity extends AbsActivity {

    /**
     * Stays null when the Intent has no "ee" extra, and the view is then built with null.
     */
    private ArrayList<ScenicsClass> list;
    @Override
    protected AbsView getBaseView() {
        // The extra is read twice, once to test and once to cast, so the cast never runs on a
        // missing value.
        if (getIntent().getSerializableExtra("ee")!=null)
            list= (ArrayList<ScenicsClass>) getIntent().getSerializableExtra("ee");
        return new ScenicListView(this,HomeActivity.class,list);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        TypeReference<ResponseBean<List<ScenicsClass>>> typeReference=new TypeReference<ResponseBean<List<ScenicsClass>>>() {
        };
        register (new ActionAsync<>(54,typeReference));
    }
}
