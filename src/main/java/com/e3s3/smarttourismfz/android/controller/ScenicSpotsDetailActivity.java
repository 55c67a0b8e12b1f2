/*
 * Scenic spot detail screen. onBaseCreate copies the spot id and name, the names and urls arrays,
 * one video url and a spots video list from the Intent into ScenicSpotsDetailView, then
 * initializes it. setUpViewAction registers action 4, typed as a list of ScenicAreaBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.view.ScenicSpotsDetailView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 景点详情
 */
public class ScenicSpotsDetailActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new ScenicSpotsDetailView(this, HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Every value is read without a default, so any extra the caller omits reaches the view as
        // null. The video list is passed as a raw, unchecked List.
        Intent intent = getIntent();

        String scenicSpotId = intent.getStringExtra("ScenicSpotId");
        String scenicSpotName = intent.getStringExtra("ScenicSpotName");
        String[] names = intent.getStringArrayExtra("names");
        String[] urls = intent.getStringArrayExtra("urls");

        ((ScenicSpotsDetailView)mBaseView).setScenicSpotId(scenicSpotId);
        ((ScenicSpotsDetailView)mBaseView).setScenicSpotName(scenicSpotName);
        ((ScenicSpotsDetailView)mBaseView).setNames(names);
        ((ScenicSpotsDetailView)mBaseView).setUrls(urls);

        ((ScenicSpotsDetailView)mBaseView).setVideoUrl(intent.getStringExtra("url"));
        
        ((ScenicSpotsDetailView)mBaseView).setSpotsVideoList((List)intent.getSerializableExtra("spotsVideoList"));
        
        // Runs after all the setters, so the view already holds its data when it is initialized.
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        TypeReference<ResponseBean<List<ScenicAreaBean>>> scenicSpotsTypeReference = new TypeReference<ResponseBean<List<ScenicAreaBean>>>() {
        };
        register(new ActionAsync<>(4, scenicSpotsTypeReference));


    }

}
