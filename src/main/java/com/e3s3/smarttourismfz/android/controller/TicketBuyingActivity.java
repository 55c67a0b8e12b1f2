/*
 * Thin activity that shows a TicketBuyingView, passing HomeActivity.class; it registers no async
 * actions because setUpViewAction is empty.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.TicketBuyingView;

public class TicketBuyingActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new TicketBuyingView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }
}
