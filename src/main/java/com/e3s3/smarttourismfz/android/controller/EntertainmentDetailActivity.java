/*
 * Shows one entertainment item and keeps its star rating in step with DataChangedEvent posts.
 * onBaseCreate subscribes to the event bus, passes the item and its id, name and "isFromMyNear"
 * flag from the intent to the view, then calls initView. Each event's star value is stored in the
 * app-wide comment stars map under the event's id and then shown on the view. Async actions 30, 24
 * and 38 are registered with album-list, business-list and String response types.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.EntertainmentBusinessListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.model.event.DataChangedEvent;
import com.e3s3.smarttourismfz.android.view.EntertainmentlDetailView;
import com.e3s3.smarttourismfz.app.ProjectApp;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class EntertainmentDetailActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new EntertainmentlDetailView(this,HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Subscribes only for DataChangedEvent; the unregister call in onDestroy ends the
        // subscription.
        EventBus.getDefault().register(this, DataChangedEvent.class);
        Intent intent = getIntent();
        // Defaults to false when the extra is absent.
        boolean isFromMyNear = intent.getBooleanExtra("isFromMyNear",false);
        String id = intent.getStringExtra("Id");
        String name = intent.getStringExtra("Name");
        YuleBean entertainment = (YuleBean) intent.getSerializableExtra("Entertainment");
        ((EntertainmentlDetailView)mBaseView).setEntertainment(entertainment);
        ((EntertainmentlDetailView)mBaseView).setInfo(isFromMyNear,id,name);
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // Each TypeReference subclass keeps its nested generic response type for Jackson.
        register(new ActionAsync(30, new TypeReference<ResponseBean<List<AlbumsListBean>>>() {}));
        register(new ActionAsync(24, new TypeReference<ResponseBean<EntertainmentBusinessListBean>>() {}));
        register(new ActionAsync(38, new TypeReference<ResponseBean<String>>() {}));
    }

    /**
     * EventBus calls this on the main thread, where the view update can run. The star goes into
     * the shared map first, so the map holds the latest value for that id.
     */
    public void onEventMainThread(DataChangedEvent event) {
        float star = event.getStar();
        ProjectApp.getInstance().getCommentStarsMap().put(event.getId(),star);
        ((EntertainmentlDetailView)mBaseView).setRating(event.getStar());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus's reference to this activity; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
