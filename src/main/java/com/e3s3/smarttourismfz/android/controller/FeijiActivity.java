/*
 * Shows FeijiView, handing it the integer extra "feiji" from the intent, and registers no async
 * actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.FeijiView;

public class FeijiActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        // "feiji" defaults to 1 when the launching intent does not carry it.
        return new FeijiView(this,HomeActivity.class,getIntent().getIntExtra("feiji",1));
    }

    @Override
    protected void setUpViewAction() {
    }
}
