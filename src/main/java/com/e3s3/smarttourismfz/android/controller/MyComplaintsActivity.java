/*
 * Screen listing the user's complaints and feedback: onBaseCreate calls initView(-10000),
 * getBaseView returns a MyComplaintsView tied to HomeActivity.class, and setUpViewAction registers
 * the single action whose reply this screen parses.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.MyFeedBackListBean;
import com.e3s3.smarttourismfz.android.view.MyComplaintsView;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description   我的投诉界面
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class MyComplaintsActivity extends AbsActivity
{

    @Override
    protected void onBaseCreate(Bundle savedInstanceState)
    {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView()
    {
        // The view receives only this activity and HomeActivity.class. No intent data is passed
        // in, so the screen's content does not depend on how it was launched.
        return new MyComplaintsView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction()
    {
        // Action 27 expects a list of MyFeedBackListBean. The
        // TypeReference subclass preserves that element type.
        register(new ActionAsync<>(27,
                new TypeReference<ResponseBean<List<MyFeedBackListBean>>>()
                {
                }));
    }
}
