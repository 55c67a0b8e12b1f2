/*
 * Activity that only hosts a TelephoneRechargingView, passing HomeActivity.class. setUpViewAction
 * is left empty, so this screen registers no async actions of its own.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.TelephoneRechargingView;

public class TelephoneRechargingActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {

        return new TelephoneRechargingView(this, HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {

    }
}
