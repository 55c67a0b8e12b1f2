/*
 * Hands the url intent extra to a VideoPlayView, passing HomeActivity.class; no async actions are
 * registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.VideoPlayView;

public class VideoPlayActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // A missing url extra reaches the view as null.
        String url = getIntent().getStringExtra("url");
        return new VideoPlayView(this, HomeActivity.class, url);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {

    }

}
