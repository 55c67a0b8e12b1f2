/*
 * Travel-season page of the meet-the-city section: it builds a MeetCityTravelTimeView with
 * HomeActivity.class, calls initView(-10000) in onBaseCreate, and reads no intent extras.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.MeetCityTravelTimeView;

/**
 * @Description  遇见福州--旅游时节
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MeetCityTravelTimeActivity extends AbsActivity{

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new MeetCityTravelTimeView(this,HomeActivity.class);
    }

    /**
     * Left empty, so no action or reply type is registered.
     */
    @Override
    protected void setUpViewAction() {

    }
}
