/*
 * Photo printing screen that builds a PhotoPrintsView with HomeActivity.class, calls
 * initView(-10000) on creation, and registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.PhotoPrintsView;

/**
 * @Description  打印照片
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class PhotoPrintsActivity extends AbsActivity{

   @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new PhotoPrintsView(this,HomeActivity.class);
    }

    /**
     * Empty: no action or reply type is registered for this screen.
     */
    @Override
    protected void setUpViewAction() {

    }
}
