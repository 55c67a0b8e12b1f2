/*
 * Screen listing the user's own activity feed: it builds a MyActionsView and registers action 26,
 * whose reply Jackson reads as a ResponseBean holding a List<PersonMvListBean>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.PersonMvListBean;
import com.e3s3.smarttourismfz.android.view.MyActionsView;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  我的动态界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MyActionsActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new MyActionsView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The anonymous TypeReference subclass carries the List element type past erasure; a plain
        // class literal would lose PersonMvListBean.
        register(new ActionAsync<>(26,
                new TypeReference<ResponseBean<List<PersonMvListBean>>>() {
                }));
    }
}
