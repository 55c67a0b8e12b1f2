/*
 * Lists businesses for one entertainment item. onBaseCreate copies the entertainment id and a
 * facility list from the intent into the view before calling initView. setUpViewAction registers
 * async action 24, whose response is read as a ResponseBean of EntertainmentBusinessListBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.EntertainmentBusinessListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.android.view.EntertainmentBusinessListView;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class EntertainmentBusinessListActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new EntertainmentBusinessListView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync(24, new TypeReference<ResponseBean<EntertainmentBusinessListBean>>() {}));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String entertainmentId = intent.getStringExtra("EntertainmentId");
        // Unchecked cast: it yields null when "EntertainmentFacilitysList" is absent, and the list
        // goes to the view as is.
        ArrayList<FacilityBean> facilitys = (ArrayList<FacilityBean>) intent.getSerializableExtra("EntertainmentFacilitysList");
        ((EntertainmentBusinessListView)mBaseView).setEntertainment(entertainmentId);
        ((EntertainmentBusinessListView)mBaseView).setEntertainmentFacilitysList(facilitys);
        // Both setters have already run, so the id and list are set on the view when initView
        // runs.
        initView(-10000);
    }
}
