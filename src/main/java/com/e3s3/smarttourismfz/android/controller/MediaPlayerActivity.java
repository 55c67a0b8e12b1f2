/*
 * Media playback screen: getBaseView passes the scenic_name and media_url intent extras to a
 * MediaPlayerView, and setUpViewAction registers action 2 with a ResponseBean<KnownCityInfoBean>
 * parse type. onDestroy calls the view's onDestroy before the activity's own teardown.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.KnownCityInfoBean;
import com.e3s3.smarttourismfz.android.view.MediaPlayerView;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Description  媒体播放
 * @Package      com.e3s3.smarttourismfz.android.controller
 */
public class MediaPlayerActivity extends AbsActivity {

    @Override
    protected AbsView getBaseView() {
        // Missing extras arrive as null strings, and no check is made before they reach the view.
        return new MediaPlayerView(this, HomeActivity.class, getIntent().getStringExtra("scenic_name"),
                getIntent().getStringExtra("media_url"));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(
                2,
                new TypeReference<ResponseBean<KnownCityInfoBean>>() {
                }));
    }

    @Override
    protected void onDestroy() {
        ((MediaPlayerView) mBaseView).onDestroy();
        super.onDestroy();
    }
}
