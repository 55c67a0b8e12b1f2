/*
 * Shows a StrategyDetailView for one travel note, identified by the travel_title and travel_id
 * intent extras. Two async actions are registered: 48, whose reply is typed as
 * ResponseBean<TravelNotesDetailBean>, and 38, whose reply carries only a String payload.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.view.StrategyDetailView;

import org.codehaus.jackson.type.TypeReference;

public class StrategyDetailActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("travel_title");
        // Both extras are forwarded unchanged, so either reaches the view as null if the caller
        // omitted it.
        String id = intent.getStringExtra("travel_id");

        return new StrategyDetailView(this, HomeActivity.class, title, id);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(
                48, new TypeReference<ResponseBean<TravelNotesDetailBean>>() {
        }));
        // Action 38 expects just a String inside the ResponseBean rather than a bean.
        register(new ActionAsync<>(
                38, new TypeReference<ResponseBean<String>>() {
        }));
    }

}
