/*
 * Shows a TicketDetailView for one ticket order, fed by the scenic_name, imgUrl and orderNo
 * extras. Three async actions are registered, each with its own reply type: 61 yields a
 * TicketDetailBean, 62 a BuyTicketBean, and 63 a bare String.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.BuyTicketBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TicketDetailBean;
import com.e3s3.smarttourismfz.android.view.TicketDetailView;

import org.codehaus.jackson.type.TypeReference;

public class TicketDetailActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        // The three extras are passed positionally ahead of HomeActivity.class, so their order
        // must match the view's constructor; a missing extra reaches the view as null.
        return new TicketDetailView(this,getIntent().getStringExtra("scenic_name"),getIntent().getStringExtra("imgUrl"),getIntent().getStringExtra("orderNo"),HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(61, new TypeReference<ResponseBean<TicketDetailBean>>() {
        }));
        register(new ActionAsync<>(62, new TypeReference<ResponseBean<BuyTicketBean>>() {
        }));
        register(new ActionAsync<>(63, new TypeReference<ResponseBean<String>>() {
        }));

    }
}
