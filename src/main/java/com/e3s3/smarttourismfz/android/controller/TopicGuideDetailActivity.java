/*
 * Shows the detail page for one topic guide: the TopicGuideBean chosen earlier arrives in the
 * info_bean extra and is handed to a TopicGuideDetailView. Action 36 is registered with a
 * ResponseBean<List<TopicGuideLineBean>> reply, the same id and type that TopicGuideLineActivity
 * registers.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TopicGuideLineBean;
import com.e3s3.smarttourismfz.android.view.TopicGuideDetailView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 专题指南  详细
 */
public class TopicGuideDetailActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        Intent intent = getIntent();
        // Cast without a null check: a missing info_bean extra passes null to the view, and an
        // extra of another type throws ClassCastException.
        TopicGuideBean bean = (TopicGuideBean) intent.getSerializableExtra("info_bean");
        return new TopicGuideDetailView(this, HomeActivity.class, bean);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(36,
                new TypeReference<ResponseBean<List<TopicGuideLineBean>>>() {
                }));
    }

}
