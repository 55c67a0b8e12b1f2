/*
 * Lists businesses for one food item. onBaseCreate copies the food id and a business list from the
 * intent into the view before calling initView. setUpViewAction registers async action 17, whose
 * responses are read as a ResponseBean of FoodBusinessListBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.model.bean.response.FoodBusinessListBean;
import com.e3s3.smarttourismfz.android.view.FoodBusinessListView;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class FoodBusinessListActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new FoodBusinessListView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync(17, new TypeReference<ResponseBean<FoodBusinessListBean>>() {}));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String foodId = intent.getStringExtra("FoodId");
        // Unchecked cast of "FoodBusinessesList": it is null when the extra is absent and is
        // passed on unchanged.
        ArrayList<BusinessBean> businesses = (ArrayList<BusinessBean>) intent.getSerializableExtra("FoodBusinessesList");
        ((FoodBusinessListView)mBaseView).setFoodId(foodId);
        ((FoodBusinessListView)mBaseView).setFoodBusinessesList(businesses);
        // Both values are already set on the view when initView runs.
        initView(-10000);
    }
}
