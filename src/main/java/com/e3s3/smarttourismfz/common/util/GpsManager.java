/*
 * Checks whether the GPS provider is enabled before a location feature runs. If it is not, an
 * EsDialog asks whether to open the system location settings. The caller's GpsItemClick gets
 * onOpenGpsClick immediately when GPS is already on or when "开启" is chosen, and onNoOpenGpsClick
 * on "取消".
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.e3s3.framework.AbsActivity;
import com.e3s3.smarttourismfz.common.widget.EsDialog;

/**
 * 定位前检查GPS是否开启，未开启时询问用户是否去设置中开启
 */
public class GpsManager {

	/**
	 * 用户的选择：GPS已开启或选择去开启时onOpenGpsClick，选择不开启时onNoOpenGpsClick
	 */
	public interface GpsItemClick {
		void onOpenGpsClick();

		void onNoOpenGpsClick();
	}

	private AbsActivity mActivity;

	public GpsManager(AbsActivity activity) {
		mActivity = activity;
	}

	public void doGps(final GpsItemClick itemClick) {
		android.location.LocationManager locationManager = (android.location.LocationManager) mActivity
				.getSystemService(Context.LOCATION_SERVICE);
		// When GPS is already enabled, the callback runs synchronously and no dialog is shown.
		if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			itemClick.onOpenGpsClick();
			return;
		}
		EsDialog.Builder builder = new EsDialog.Builder(mActivity);
		builder.setTitle("温馨提示");
		builder.setMessage("GPS未开启，是否去设置中开启GPS？");
		builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				mActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				// This is called right after the settings screen is launched, before anything can
				// be changed there, so GPS may still be off when the callback runs.
				itemClick.onOpenGpsClick();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				itemClick.onNoOpenGpsClick();
			}
		});
		builder.create().show();
	}
}
