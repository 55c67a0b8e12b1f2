/*
 * Shows the food list and registers async action 8, whose response is read as a ResponseBean
 * holding a List of ItemBean. It takes no intent extras.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.view.FoodsListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class FoodsListActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new FoodsListView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The TypeReference subclass records the nested List<ItemBean> type, which Jackson needs
        // to build ItemBean elements rather than generic maps.
        register(new ActionAsync(8, new TypeReference<ResponseBean<List<ItemBean>>>() {}));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }
}
