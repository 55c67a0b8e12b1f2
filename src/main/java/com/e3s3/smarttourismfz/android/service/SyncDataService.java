/*
 * Fills the local database for six kinds of tourism data: scenic areas, food, shopping, hotels,
 * entertainment and scenic albums. On each start, sync() runs every biz init method on the thread
 * that owns the Handler and posts SyncDataEvent(0, success). It then starts a worker thread
 * running syncRunnable. That thread fetches server updates for each kind, upserts them, stores
 * each non-empty modify time in shared preferences, posts SyncDataEvent(1, true) and copies the
 * database to SD.
 */
package com.e3s3.smarttourismfz.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.e3s3.framework.util.Database2SD;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ItemListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicAreaAlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicAreaListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleListBean;
import com.e3s3.smarttourismfz.android.model.biz.GouwuBiz;
import com.e3s3.smarttourismfz.android.model.biz.HotelBiz;
import com.e3s3.smarttourismfz.android.model.biz.MeishiBiz;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaAlbumsBiz;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.biz.YuleBiz;
import com.e3s3.smarttourismfz.android.model.event.SyncDataEvent;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;

import de.greenrobot.event.EventBus;

public class SyncDataService extends Service {
	private Context mContext;
	/**
	 * Runs on the worker thread started by sync(), never on the main thread.
	 */
	Runnable syncRunnable = new Runnable() {				// 执行耗时操作
		@Override
		public void run() {
			ScenicAreaBiz mScenictBiz = new ScenicAreaBiz();
			ScenicAreaAlbumsBiz mAlbumsBiz = new ScenicAreaAlbumsBiz(SyncDataService.this);
			// The scenic list and the four category lists are all fetched before anything is
			// saved. The albums are fetched later, after the other saves.
			ScenicAreaListBean listBean = mScenictBiz.getScenicAreaListFromServer(mContext);
			MeishiBiz meishiBiz = new MeishiBiz();
			GouwuBiz gouwuBiz = new GouwuBiz();
			HotelBiz hotelBiz = new HotelBiz();
			YuleBiz yuleBiz = new YuleBiz();
			// ====  获取更新数据
			ItemListBean meishiListBean = meishiBiz.getUpdateItemListFromServer(mContext, "1");
			ItemListBean gouwuListBean = gouwuBiz.getUpdateItemListFromServer(mContext, "6");
			HotelListBean hotelListBean = hotelBiz.getHotelListFromServer(mContext);
			YuleListBean yuleListBean = yuleBiz.getUpdateYuleListFromServer(mContext);
			
			// 保存景区
			if (listBean != null) {
				// A null bean skips both the upsert and the modify-time update for that kind, so
				// the stored time only advances after data was received.
				mScenictBiz.insertOrUpdate(listBean.getScenicList());
				if (!StringUtil.isEmpty(listBean.getModifyTime())) {
					SharedPreferencesHelp.setScenicModifyTime(mContext, listBean.getModifyTime());
				}
			}
			// 保存美食
			if (meishiListBean != null) {
				meishiBiz.insertOrUpdate(meishiListBean.getItemList());
				if (!StringUtil.isEmpty(meishiListBean.getModifyTime())) {
					SharedPreferencesHelp.setMeishiModifyTime(mContext, meishiListBean.getModifyTime());
				}
			}
			// 保存购物
			if (gouwuListBean != null) {
				gouwuBiz.insertOrUpdate(gouwuListBean.getItemList());
				if (!StringUtil.isEmpty(gouwuListBean.getModifyTime())) {
					SharedPreferencesHelp.setGouwuModifyTime(mContext, gouwuListBean.getModifyTime());
				}
			}
			
			// 保存 酒店
			if (hotelListBean!= null) {
				hotelBiz.insertOrUpdate(hotelListBean.getHotelList());
				if (!StringUtil.isEmpty(hotelListBean.getModifyTime())) {
					SharedPreferencesHelp.setHotelModifyTime(mContext, hotelListBean.getModifyTime());
				}
			}
			
			// 保存娱乐
			if (yuleListBean!= null) {
				yuleBiz.insertOrUpdate(yuleListBean.getYuleBeanList());
				if (!StringUtil.isEmpty(yuleListBean.getModifyTime())) {
					SharedPreferencesHelp.setYuleModifyTime(mContext, yuleListBean.getModifyTime());
				}
			}
			
			// 保存景区相册
			ScenicAreaAlbumsListBean albumsListBean = mAlbumsBiz.getScenicAreaAlbumsListFromServer(mContext);
			if (albumsListBean != null) {
				mAlbumsBiz.insertOrUpdate(albumsListBean.getAlbumsList());
				if (!StringUtil.isEmpty(albumsListBean.getModifyTime())) {
					SharedPreferencesHelp.setScenicAlbumsModifyTime(mContext, albumsListBean.getModifyTime());
				}
			}
			
			// The update event is always posted with true, even when some fetches returned null.
			EventBus.getDefault().post(new SyncDataEvent(1, true));	// 发送通知
			
			// Runs after the event, so listeners may be notified before the database copy exists
			// on SD.
			copyDb();		// 导出数据库
			
			Log.i("smarttourismfz", "数据同步结束");
		}
	};
	
	@Override
	public void onCreate() {
		Log.i("smarttourismfz", "景区同步服务开启");
		super.onCreate();
		mContext = this;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The Handler binds to the looper of the thread calling onStart. sync() therefore runs
		// later on that same thread, after onStart has returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				sync();
			}
		});
	}
	
	@Override
	public boolean stopService(Intent name) {
		return super.stopService(name);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("smarttourismfz", "景区同步服务结束");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is driven only by start requests.
		return null;
	}
	
	private void sync() {
		Log.i("smarttourismfz", "开始数据同步");
		ScenicAreaBiz mScenicaBiz = new ScenicAreaBiz();
		MeishiBiz meishiBiz = new MeishiBiz();
		GouwuBiz gouwuBiz = new GouwuBiz();
		HotelBiz hotelBiz = new HotelBiz();
		YuleBiz yuleBiz = new YuleBiz();
		ScenicAreaAlbumsBiz mAlbumsBiz = new ScenicAreaAlbumsBiz(this);
		// Each init is checked separately, so all six run even after one fails; success is false
		// if any of them failed.
		Boolean success = true;
		
		if (!mScenicaBiz.initScenicData(mContext)) { 	 // 初始化景区数据
			success = false;
		}
		if (!meishiBiz.initMeishiData(mContext)) { 	 // 初始化美食数据
			success = false;
		}
		if (!gouwuBiz.initGouwuData(mContext)) { 	 // 初始化购物数据
			success = false;
		}
		if (!hotelBiz.initHotelData(mContext)) { 	 // 初始化酒店数据
			success = false;
		}
		if (!yuleBiz.initYuleData(mContext)) { 	 // 初始化娱乐数据
			success = false;
		}
		
		if (!mAlbumsBiz.initScenicAlbumsData(mContext)) { 	 // 初始化景区相册
			success = false;
		}
		
		// The init result is posted with id 0 before the update thread starts.
		EventBus.getDefault().post(new SyncDataEvent(0, success));		// 发送通知
		
		if (!success) {
			Log.e("smarttourismfz", "首次数据同步失败");
		}
		
		// Each onStart leads to a new worker thread.
		new Thread(syncRunnable).start();		// 开启线程 开始同步更新
	}
	
	/**
	 * 导出当前数据库到SD卡
	 * */
	private void copyDb() {
		Database2SD.copyDatabase2SD(mContext, DbHelp.getDbName());
	}
}
