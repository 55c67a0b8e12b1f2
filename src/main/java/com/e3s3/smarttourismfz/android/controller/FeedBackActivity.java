/*
 * Shows a feedback form and registers async action 7, whose reply is read as a ResponseBean of
 * String.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.view.FeedBackView;

import org.codehaus.jackson.type.TypeReference;

public class FeedBackActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new FeedBackView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The anonymous TypeReference keeps ResponseBean<String> intact at runtime for Jackson
        // deserialization.
        register(new ActionAsync(7, new TypeReference<ResponseBean<String>>() {}));
    }
}
