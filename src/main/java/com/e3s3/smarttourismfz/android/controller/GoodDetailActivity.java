/*
 * Shows a good's details and keeps its star rating in step with DataChangedEvent posts.
 * onBaseCreate subscribes to the default EventBus, feeds the Intent's id, name and ItemBean to
 * GoodDetailView and calls initView; onDestroy unsubscribes. Three async actions, 30, 22 and 38,
 * are registered, each with its own response type.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodBusinessListBean;
import com.e3s3.smarttourismfz.android.model.event.DataChangedEvent;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.view.GoodDetailView;
import com.e3s3.smarttourismfz.app.ProjectApp;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 商品详细界面
 */
public class GoodDetailActivity extends AbsActivity {
	@Override
	protected AbsView getBaseView() {
		return new GoodDetailView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		// This registration is paired with the unregister in onDestroy; without it the bus would
		// keep a reference to the finished activity.
		EventBus.getDefault().register(this, DataChangedEvent.class);
		Intent intent = this.getIntent();
		String id = intent.getStringExtra("Id");
		String name = intent.getStringExtra("Name");
		ItemBean good = (ItemBean) intent.getSerializableExtra("Good");
		((GoodDetailView) mBaseView).setGood(good);
		((GoodDetailView) mBaseView).setInfo(id, name);
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(30, new TypeReference<ResponseBean<List<AlbumsListBean>>>() {
		}));
		register(new ActionAsync<>(22, new TypeReference<ResponseBean<GoodBusinessListBean>>() {
		}));
		register(new ActionAsync<>(38, new TypeReference<ResponseBean<String>>() {
		}));
	}

	/**
	 * EventBus delivers this on the main thread. The new star value is first stored in the
	 * app-wide comment stars map under the event id, then shown on the view, so the map and the
	 * screen agree.
	 */
	public void onEventMainThread(DataChangedEvent event) {
		float star = event.getStar();
		ProjectApp.getInstance().getCommentStarsMap().put(event.getId(), star);
		((GoodDetailView) mBaseView).setRating(event.getStar());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
