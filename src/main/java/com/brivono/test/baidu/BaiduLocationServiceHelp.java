/*
 * Starts and stops BaiduLocationService behind a static flag, and schedules or cancels the alarm
 * that broadcasts the location action. Each alarm call rebuilds the same broadcast PendingIntent,
 * so cancelBroadcastRepeat matches the alarm set by sendBroadcastRepeat or sendBroadcast.
 */
package com.brivono.test.baidu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

public class BaiduLocationServiceHelp {
	// 定时器
	private static final long intervalMillis = 30*1000;
	/**
	 * Tracks only calls made through this class; a service stopped some other way leaves it true,
	 * and startService then does nothing.
	 */
	private static Boolean isStarting = false;

	public static void startService(Context context) {
		if (!isStarting) {
			Intent intent = getServiceIntent(context);
			context.startService(intent);
			isStarting = true;
		}
	}

	public static void stopService(Context context) {
		if (isStarting) {
			Intent intent = getServiceIntent(context);
			context.stopService(intent);
			isStarting = false;
		}
	}

	private static Intent getServiceIntent(Context context) {
		Intent i = new Intent();
		i.setClass(context, BaiduLocationService.class);
		return i;
	}

	public static void sendBroadcastRepeat(Context context) {
        Log.i("video", "sendBroadcastRepeat");
		long firstime = SystemClock.elapsedRealtime();
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// The start time is the current elapsed time, so the first alarm fires at once and then
		// every 30 seconds, waking the device if it sleeps.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime,
				intervalMillis, initPendingIntent(context));
	}
	
	public static void cancelBroadcastRepeat(Context context) {
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(initPendingIntent(context));
	}

	public static void sendBroadcast(Context context) {
        Log.i("video", "sendBroadcast");
		long firstime = SystemClock.elapsedRealtime();
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, initPendingIntent(context));
	}

	/**
	 * Request code 0 and no flags return an equal PendingIntent for equal intents, which is what
	 * lets cancel find the repeating alarm.
	 */
	private static PendingIntent initPendingIntent(Context context) {
		Intent intent = new Intent(BaiduLocationNotificationAction.LOCATION_ALARM_ACTION);
		return PendingIntent.getBroadcast(context, 0,
				intent, 0);
	}

}
