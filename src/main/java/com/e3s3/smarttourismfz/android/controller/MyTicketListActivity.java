/*
 * Ticket-wallet list screen: it builds a MyTicketListView, calls initView(-10000) when created,
 * and registers a single action whose reply is a list.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderItemBean;
import com.e3s3.smarttourismfz.android.view.MyTicketListView;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  我的票夹界面
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MyTicketListActivity extends AbsActivity {


    @Override
    protected AbsView getBaseView() {
        // No intent extras are read, so the list view starts from only this activity and
        // HomeActivity.class. Nothing here filters or narrows which orders it shows.
        return new MyTicketListView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // Action 58 returns a list of OrderItemBean. The TypeReference
        // subclass keeps that element type at runtime.
        register(new ActionAsync<>
                (58,
                        new TypeReference<ResponseBean<List<OrderItemBean>>>(){}));

    }
}
