package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.view.ModifyPwdView;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  修改密码
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class ModifyPwdActivity extends AbsActivity
{
    @Override
    protected void onBaseCreate(Bundle savedInstanceState)
    {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView()
    {
        return new ModifyPwdView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction()
    {
        // The reply body of action 18 is a plain string, so the parse
        // target is ResponseBean<String>.
        register(new ActionAsync<>(
                18,
                new TypeReference<ResponseBean<String>>()
                {
                }));
    }
}
