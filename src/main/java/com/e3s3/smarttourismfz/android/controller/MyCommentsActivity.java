/*
 * Screen for the user's own reviews: it creates a MyCommentsView and registers action 25 so
 * replies parse as ResponseBean<List<MyReviewListBean>>. No intent extras are read.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.MyReviewListBean;
import com.e3s3.smarttourismfz.android.view.MyCommentsView;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  我的点评界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MyCommentsActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new MyCommentsView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The empty braces create the subclass that the abstract TypeReference needs. Without them
        // the nested list type could not be captured.
        register(new ActionAsync<>(25,
                new TypeReference<ResponseBean<List<MyReviewListBean>>>() {
                }));
    }
}
