/*
 * Meet-the-city screen: builds a MeetCityView with HomeActivity.class, calls initView(-10000) on
 * creation and registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.MeetCityView;

/**
 * @Description   遇见福州
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class MeetCityActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new MeetCityView(this,HomeActivity.class);
    }

    /**
     * No action is registered, so no reply type is declared for this screen.
     */
    @Override
    protected void setUpViewAction() {

    }
}
