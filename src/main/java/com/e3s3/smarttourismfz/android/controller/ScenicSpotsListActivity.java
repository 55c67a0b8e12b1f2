/*
 * Scenic spot list screen that also binds to MediaService. onBaseCreate copies the parent id,
 * scenic name, spot list, names, urls and video list from the Intent into ScenicSpotsListView. It
 * then initializes the view and binds the service. When the binding completes, the service object
 * is handed to the view. onDestroy stops the view's player and unbinds before the base teardown.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.service.MediaService;
import com.e3s3.smarttourismfz.android.view.ScenicSpotsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点列表
 */
public class ScenicSpotsListActivity extends AbsActivity {

    /**
     * Null until onServiceConnected runs, and null again after the service disconnects. The view
     * is initialized before it receives one.
     */
    private MediaService mediaService = null;
    
    @Override
    protected AbsView getBaseView() {
        return new ScenicSpotsListView(this, HomeActivity.class);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String parentId = intent.getStringExtra("ParentId");
        String scenicName = intent.getStringExtra("scenicName");
        ArrayList<ScenicAreaBean> scenicSpots = (ArrayList<ScenicAreaBean>)intent.getSerializableExtra("ScenicSpots");
        
        
        String[] names = intent.getStringArrayExtra("names");
        String[] urls = intent.getStringArrayExtra("urls");

        ((ScenicSpotsListView) mBaseView).setParentId(parentId);
        ((ScenicSpotsListView) mBaseView).setScenicSpots(scenicSpots);
        ((ScenicSpotsListView) mBaseView).setScenicName(scenicName);
        ((ScenicSpotsListView) mBaseView).setNames(names);
        ((ScenicSpotsListView) mBaseView).setUrls(urls);
        
        ((ScenicSpotsListView) mBaseView).setSpotsVideoList((List)intent.getSerializableExtra("spotsVideoList"));

        initView(-10000);
        
        //启动服务
		Intent mediaServiceIntent = new Intent(this, MediaService.class);
		// BIND_AUTO_CREATE creates the service if it is not running. The connection is a field
		// initializer, so it is already set here even though it is declared further down.
		bindService(mediaServiceIntent, mediaServiceConnection,
				Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void setUpViewAction() {

    }
    
    /**
	 * media服务连接类
	 */
	private ServiceConnection mediaServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

			mediaService = null;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// This cast holds only when the service hands back its MediaBinder object directly, as
			// it does for a binding within the same process.
			MediaService.MediaBinder mMediaBinder = (MediaService.MediaBinder) service;
			mediaService = mMediaBinder.getMediaService();
			
			((ScenicSpotsListView) mBaseView).setMediaService(mediaService);
		}

	};
    
	@Override
    protected void onDestroy() {
		((ScenicSpotsListView) mBaseView).stopMediaPlayer();
		// Releases the binding made in onBaseCreate; every bindService must be matched by one
		// unbindService with the same connection.
		unbindService(mediaServiceConnection);
		super.onDestroy();
	}
	
}
