/*
 * Hosts a TicketLinksDetailView and hands it the BuyUrl extra before the view is initialised; no
 * async actions are registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.TicketLinksDetailView;

public class TicketLinksDetailActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        return new TicketLinksDetailView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // mBaseView is cast to TicketLinksDetailView, so it must already hold the view returned by
        // getBaseView when this runs; the URL is set before initView is called.
        String buyUrl=getIntent().getStringExtra("BuyUrl");
        ((TicketLinksDetailView)mBaseView).setInfoUrl(buyUrl);
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {

    }
}
