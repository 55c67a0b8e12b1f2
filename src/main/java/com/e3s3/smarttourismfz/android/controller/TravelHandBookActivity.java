/*
 * Hosts a StrategyListView, passing HomeActivity.class, and registers action 47, whose reply is
 * typed as a list of TravelNotesListBean. No intent extras are read.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;
import com.e3s3.smarttourismfz.android.view.StrategyListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class TravelHandBookActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        return new StrategyListView(this, HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(
                47,
                new TypeReference<ResponseBean<List<TravelNotesListBean>>>() {
                }));
    }

}
