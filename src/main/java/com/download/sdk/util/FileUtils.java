/*
 * Static file helpers: create a directory tree if missing, test whether a path exists, and build
 * an intent that opens an apk for installation.
 */
package com.download.sdk.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 目录不存在时创建
	 */
	public static void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static boolean fileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * 安装apk的Intent
	 */
	public static Intent appInstallIntent(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets callers start this intent from a non-Activity Context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		return intent;
	}
}
