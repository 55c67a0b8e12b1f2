/*
 * Lists coupons for the id passed in the intent under "entertainmentId", and registers async
 * action 68, whose response is a ResponseBean holding a List of CouponListBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.android.view.CouponListView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class CouponListActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new CouponListView(this,HomeActivity.class,getIntent().getStringExtra("entertainmentId"));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // The TypeReference keeps the nested List<CouponListBean> type for Jackson, which a plain
        // Class object could not express.
        register(new ActionAsync(68, new TypeReference<ResponseBean<List<CouponListBean>>>() {}));
    }
}
