/*
 * Lazily created holder that starts and stops SyncDataService through one static Intent. The
 * Context passed on the first getInstance call is the one used for all later calls.
 */
package com.e3s3.smarttourismfz.android.service;

import android.content.Context;
import android.content.Intent;

public class SyncDataServiceHelp {
	
	private Context context;
	
	private static Intent mIntent = null;
	private static SyncDataServiceHelp mInstance = null;
	
	/**
	 * Later calls ignore their context argument.
	 */
	public static SyncDataServiceHelp getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SyncDataServiceHelp(context);
		}
		return mInstance;
	}
	
	public SyncDataServiceHelp(Context context) {
		this.context = context;
	}
	
	public void startService() {
		getServiceIntent(context);
		context.startService(mIntent);
	}
	
	/**
	 * Does nothing unless startService has built the Intent; any exception is printed and
	 * swallowed.
	 */
	public void stopService() {
		try {
			if (mIntent != null) {
				context.stopService(mIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getServiceIntent(Context context) {
		if (mIntent == null) {
			mIntent = new Intent();
			mIntent.setClass(context, SyncDataService.class);
		}
	}
}
