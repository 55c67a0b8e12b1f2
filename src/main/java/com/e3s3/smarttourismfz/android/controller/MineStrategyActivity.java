/*
 * Travel-guide screen built on a MineStrategyView, with two static fields shared by all instances.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.MineStrategyView;

/**
 * @Description  我的旅游攻略界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MineStrategyActivity extends AbsActivity {

    /**
     * Starts empty and is never reset in this class.
     */
    public static  String skeyWord="";
    /**
     * Static, so its value outlives any one activity. onDestroy sets it back to false after the
     * base teardown.
     */
    public static boolean SHOW_DEL_BTN=false;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new MineStrategyView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SHOW_DEL_BTN=false;
    }
}
