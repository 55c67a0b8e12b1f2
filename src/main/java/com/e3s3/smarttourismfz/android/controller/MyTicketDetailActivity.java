/*
 * Ticket-wallet detail screen: a MyTicketDetailView is built from the sellerName and orderNo
 * extras, and setUpViewAction registers four actions so each reply is parsed to its own type.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.BuyTicketBean;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderDetailBean;
import com.e3s3.smarttourismfz.android.view.MyTicketDetailView;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  我的票夹详情界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MyTicketDetailActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // Argument order here is view, seller name, order number, then HomeActivity.class, unlike
        // most screens that pass HomeActivity.class second.
        return new MyTicketDetailView(this,getIntent().getStringExtra("sellerName"),
                getIntent().getStringExtra("orderNo"),HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // Four actions share this screen.
        register(new ActionAsync<>
                (59,
                        new TypeReference<ResponseBean<OrderDetailBean>>(){}));
        // Actions 60 and 63 both reply with a plain string, parsed as ResponseBean<String>.
        register(new ActionAsync<>
                (60,
                        new TypeReference<ResponseBean<String>>(){}));
        // Action 62 returns a BuyTicketBean, while action 59 above returns the OrderDetailBean
        // from the response package.
        register(new ActionAsync<>
                (62,
                        new TypeReference<ResponseBean<BuyTicketBean>>(){}));
        register(new ActionAsync<>
                (63,
                        new TypeReference<ResponseBean<String>>(){}));
    }
}
