/*
 * Lists travel agencies in a TravelAgencyListView and registers action 66, whose reply is
 * deserialized as a list of SellerTravelBean. SellerTravelBean is the same type that
 * TravelAgencyDetailActivity reads from its TravelAgency extra.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.SellerTravelBean;
import com.e3s3.smarttourismfz.android.view.TravelAgencyListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class TravelAgencyListActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        return new TravelAgencyListView(this, HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(
                66, new TypeReference<ResponseBean<List<SellerTravelBean>>>() {
        }));
    }
}
