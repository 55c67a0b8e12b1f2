/*
 * Scenic area detail screen with the same flow as ScenicAreaDetailActivity: it subscribes to
 * DataChangedEvent, resolves the ScenicAreaBean from the Intent or through ScenicAreaBiz by id,
 * and passes it, with the "isFromMyNear" flag, id and name, to ScenicAreaDetailView before
 * initializing it. It registers the same five async actions with their response types. Incoming
 * star ratings update the shared comment star map and the view, and onDestroy removes the EventBus
 * subscription.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsDetailBean;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.event.DataChangedEvent;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.view.ScenicAreaDetailView;
import com.e3s3.smarttourismfz.app.ProjectApp;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 景区详情
 */
public class ScenicAreaDetailNearActivity extends AbsActivity {

    /**
     * Only needed in onBaseCreate, as the fallback source of the area when the Intent carries
     * none.
     */
    private ScenicAreaBiz mScenicAreaBiz;
    @Override
    protected AbsView getBaseView() {
        return new ScenicAreaDetailView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {

        // Subscribes just to DataChangedEvent; without the matching unregister in onDestroy, the
        // bus would keep delivering to this finished activity.
        EventBus.getDefault().register(this,DataChangedEvent.class);
        mScenicAreaBiz = new ScenicAreaBiz();

        Intent intent = getIntent();

        boolean isFromMyNear = intent.getBooleanExtra("isFromMyNear", false);

        String id = intent.getStringExtra("Id");
        String name = intent.getStringExtra("Name");

        ScenicAreaBean scenicArea;

        // The serialized "scenicArea" extra takes priority. Only when it is absent does the lookup
        // by id run, and a missing "Id" extra makes that id null.
        if (intent.getSerializableExtra("scenicArea") != null) {
            scenicArea = (ScenicAreaBean) intent.getSerializableExtra("scenicArea");

        }else {
            scenicArea = mScenicAreaBiz.getScenicById(id);
        }

        ((ScenicAreaDetailView)mBaseView).setScenicArea(scenicArea);
        ((ScenicAreaDetailView)mBaseView).setInfo(isFromMyNear, id, name);

        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        TypeReference<ResponseBean<ScenicAreaBean>> typeReference = new TypeReference<ResponseBean<ScenicAreaBean>>() {
        };
        register(new ActionAsync<>(10, typeReference));

        TypeReference<ResponseBean<List<ScenicAreaBean>>> scenicSpotsTypeReference = new TypeReference<ResponseBean<List<ScenicAreaBean>>>() {
        };
        register(new ActionAsync<>(4, scenicSpotsTypeReference));

        TypeReference<ResponseBean<ScenicDynamicsDetailBean>> dynamicsTypeReference = new TypeReference<ResponseBean<ScenicDynamicsDetailBean>>(){
        };
        register(new ActionAsync<>(43, dynamicsTypeReference));

        TypeReference<ResponseBean<List<AlbumsListBean>>> albumsTypeReference = new TypeReference<ResponseBean<List<AlbumsListBean>>>(){
        };
        register(new ActionAsync<>(30, albumsTypeReference));

        TypeReference<ResponseBean<String>> stringTypeReference = new TypeReference<ResponseBean<String>>(){
        };
        register(new ActionAsync<>(38,stringTypeReference));
    }


    /**
     * The main-thread delivery lets this touch the view. The map entry is written first, so other
     * screens reading the app-wide star map see the new value, for example 3.0 for the given id.
     */
    public void onEventMainThread(DataChangedEvent event){
        float star=event.getStar();
        ProjectApp.getInstance().getCommentStarsMap().put(event.getId(),star);
        ((ScenicAreaDetailView)mBaseView).setRating(star);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
