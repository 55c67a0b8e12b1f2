/*
 * Checks for a newer app version through AppUpgradeManager. A caller configures the shared
 * instance with a context, a message flag and the upgrade URL, then calls check. check hands the
 * current versionCode and an UpgradeAndDownloadDialog to the library. The only result acted on
 * here is the no-new-version case, which shows a toast when the flag is set. The version helpers
 * read the installed package through the application instance.
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.download.sdk.upgrade.AppUpgradeManager;
import com.download.sdk.upgrade.event.ICheckUpgradeListener;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.upgrade.UpgradeAndDownloadDialog;

/**
 * 应用版本检查：后台读取服务器上的升级xml，版本号比当前应用新时弹出升级对话框
 */
public class UpdateManager {

	private static UpdateManager sUpdateManager;

	private Context mContext;

	/** 已是最新版本时是否提示 */
	private boolean mIsShowMsg;

	private String mUpdateUrl;

	public static UpdateManager getUpdateManager() {
		// The instance is created lazily on the first call and then shared, so settings from one
		// caller stay in place until overwritten.
		if (sUpdateManager == null) {
			sUpdateManager = new UpdateManager();
		}
		return sUpdateManager;
	}

	/** context用于弹出对话框，须为Activity */
	public UpdateManager setIsShowMsg(Context context, boolean isShowMsg) {
		mContext = context;
		mIsShowMsg = isShowMsg;
		return this;
	}

	public UpdateManager setUpdateUrl(String updateUrl) {
		mUpdateUrl = updateUrl;
		return this;
	}

	/** 检查更新，须在主线程调用 */
	public void check() {
		// Copying into final locals lets the listener keep this call's context and flag, even if
		// another caller reconfigures the shared instance before the result arrives.
		final Context context = mContext;
		final boolean isShowMsg = mIsShowMsg;
		// setUpdateUrl must have been called first; otherwise mUpdateUrl is still null here.
		new AppUpgradeManager(context)
				.setUpgradeApiURL(mUpdateUrl)
				.setAppVersionNum(getVersion())
				.setUpgradeDialog(new UpgradeAndDownloadDialog(context))
				.setCheckUgradeListener(new ICheckUpgradeListener() {

					@Override
					public void onNoNewVerstion() {
						if (isShowMsg) {
							ToastUtil.showToast(context, "已是最新版本");
						}
					}

					@Override
					public void onSuccess() {
					}

					@Override
					public void onFail() {
					}
				}).check();
	}

	/** 当前应用的versionCode */
	public int getVersion() {
		return AppUtils.getVersionCode(ProjectApp.getInstance());
	}

	/** 当前应用的versionName */
	public String getVersionNum() {
		Context app = ProjectApp.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, an empty string is returned instead of an exception
			// being thrown.
			return "";
		}
	}
}
