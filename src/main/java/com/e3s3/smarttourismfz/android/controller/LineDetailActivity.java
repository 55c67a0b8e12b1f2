/*
 * Builds the line-detail screen: getBaseView reads a LineInfoBean and a travel-style id from the
 * launching intent and hands both, with HomeActivity.class, to a LineDetailView. onBaseCreate then
 * calls initView, and setUpViewAction registers action 32 to parse replies as
 * ResponseBean<LineDetailInfoBean>.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.view.LineDetailView;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description   线路详情
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class LineDetailActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        // A missing info_bean extra yields null, which is passed on to the view unchanged.
        LineInfoBean lineInfoBean = (LineInfoBean) getIntent().getSerializableExtra("info_bean");
        // Without a travel_style extra the id falls back to 0.
        int typeId = getIntent().getIntExtra("travel_style", 0);
        return new LineDetailView(this, HomeActivity.class, lineInfoBean, typeId);
    }

    @Override
    protected void setUpViewAction() {
        // The anonymous TypeReference keeps
        // ResponseBean<LineDetailInfoBean> available to Jackson at runtime.
        register(new ActionAsync<>(
                32,
                new TypeReference<ResponseBean<LineDetailInfoBean>>(){}));
    }
}
