/*
 * News list screen that builds a NewsListView with HomeActivity.class, calls initView(-10000) on
 * creation, and registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.NewsListView;

/**
 * @Description  资讯列表界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class NewsListActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        return new NewsListView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    /**
     * Empty, so the activity declares no reply types.
     */
    @Override
    protected void setUpViewAction() {

    }
}
