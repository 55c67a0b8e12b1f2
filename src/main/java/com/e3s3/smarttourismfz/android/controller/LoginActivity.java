/*
 * Login screen built on a LoginView that also listens for a broadcast. setUpViewAction registers
 * mReceiver for S_REGISTACTION and registers action 15 with a ResponseBean<LoginInfoBean> parse
 * type, and onDestroy unregisters the receiver before the base teardown.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.view.LoginView;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class LoginActivity extends AbsActivity {

    public static final String S_REGISTACTION = "com.intent.regist";

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new LoginView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        registerReceiver(mReceiver,new IntentFilter(S_REGISTACTION));

        register(new ActionAsync<>(15,
                new TypeReference<ResponseBean<LoginInfoBean>>(){}));
    }

    /**
     * Built as a field, so it exists before setUpViewAction registers it. Only intents whose
     * action equals S_REGISTACTION call setDefaultContent on the view.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(S_REGISTACTION)){
                ((LoginView)mBaseView).setDefaultContent();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in setUpViewAction, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
