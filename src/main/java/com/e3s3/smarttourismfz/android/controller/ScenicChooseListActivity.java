/*
 * Screen for choosing among scenic classes. It builds a ScenicChooseListView linked to
 * HomeActivity, initializes it, and registers action 54, whose response is a ResponseBean holding
 * a List of ScenicsClass.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.android.view.ScenicChooseListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class ScenicChooseListActivity extends AbsActivity{
    @Override
    protected AbsView getBaseView() {
        return new ScenicChooseListView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // The anonymous subclass keeps the nested List<ScenicsClass> type at runtime, so the list
        // elements can be typed.
        TypeReference<ResponseBean<List<ScenicsClass>>> typeReference=new TypeReference<ResponseBean<List<ScenicsClass>>>() {
        };
        register (new ActionAsync<>(54,typeReference));
    }
}
