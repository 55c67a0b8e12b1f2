package com.brivono.test.baidu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BaiduLocationService extends Service {
	private Context mContext;

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("video", "LocationService onBind");
		// Started-only service. Returning null means it cannot be bound.
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("video", "LocationService onCreate");
		super.onCreate();
		mContext = this;
		init();
	}

	@Override
	public void onDestroy() {
		// Stops the shared client so a later start builds a new one, and the alarm set beside it.
		BaiduLocationHelp.stopListener();
		BaiduLocationServiceHelp.cancelBroadcastRepeat(mContext);
		super.onDestroy();
	}

	private void init() {
		// Continuous mode reports every 3 s, and a 30 s repeating alarm is scheduled alongside it.
		BaiduLocationHelp.startLocation(mContext, false);
		BaiduLocationServiceHelp.sendBroadcastRepeat(mContext);
	}

}
