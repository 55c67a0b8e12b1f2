/*
 * Lists ticket goods for one scenic area in a TicketListView. The view receives the scenicAreaId,
 * scenic_name and imgUrl extras plus an optional list of TicketLinks. Action 57 is registered with
 * a ResponseBean<List<GoodsBean>> reply type.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodsBean;
import com.e3s3.smarttourismfz.android.view.TicketListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class TicketListActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // Left null when ticketLinksList was not sent; otherwise an unchecked cast requires the
        // sender to have put a Serializable List of TicketLinks.
        List<TicketLinks> ticketLinks=null;
        if(getIntent().getSerializableExtra("ticketLinksList")!=null){
            ticketLinks=(List<TicketLinks>) getIntent().getSerializableExtra("ticketLinksList");
        }
        return new TicketListView(this, getIntent().getStringExtra("scenicAreaId"),getIntent().getStringExtra("scenic_name"),
                getIntent().getStringExtra("imgUrl"),ticketLinks, HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // The TypeReference keeps the nested generic List<GoodsBean>, so each list element is read
        // as a GoodsBean.
        register(new ActionAsync<>(57, new TypeReference<ResponseBean<List<GoodsBean>>>() {
        }));
    }
}
