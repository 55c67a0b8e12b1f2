/*
 * Displays one coupon passed in the intent as a serializable CouponListBean under
 * "CouponListBean". It registers async action 69, whose response is read as a ResponseBean of
 * HaveCouponBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HaveCouponBean;
import com.e3s3.smarttourismfz.android.view.CouponDetailNewView;

import org.codehaus.jackson.type.TypeReference;

public class CouponDetailActivity extends AbsActivity {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        // When the extra is absent the cast yields null and CouponDetailNewView receives null; an
        // extra of any other type throws ClassCastException.
        return new CouponDetailNewView(this,HomeActivity.class,(CouponListBean) getIntent().getSerializableExtra("CouponListBean"));
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync(69, new TypeReference<ResponseBean<HaveCouponBean>>() {}));
    }
}
