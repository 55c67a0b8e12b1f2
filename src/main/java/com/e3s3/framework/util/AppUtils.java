/*
 * Static helpers that read screen size and package info and launch dial, browser and other-app
 * intents from a given Context.
 */
package com.e3s3.framework.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * 应用、屏幕及外部跳转工具
 */
public class AppUtils {

	/**
	 * Values follow the current display metrics, so width and height swap when the screen rotates.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 当前应用的versionCode，取不到时为0
	 */
	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 是否已安装指定包名的应用
	 */
	public static boolean checkApkIsInstalled(Context context, String packageName) {
		try {
			// A failed lookup is the not-installed answer; flags 0 asks for no extra package
			// details.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 打开拨号界面
	 */
	public static void turn2Call(Context context, String phoneNum) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
		// ACTION_DIAL only fills in the dialer, so no call permission is needed; without
		// FLAG_ACTIVITY_NEW_TASK the context here and in browse should be an Activity.
		context.startActivity(intent);
	}

	/**
	 * 用浏览器打开网址
	 */
	public static void browse(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * 通过url（自定义scheme）启动其他应用
	 */
	public static void callAppByUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK allows any Context; if no app handles the scheme, startActivity throws
		// ActivityNotFoundException.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
