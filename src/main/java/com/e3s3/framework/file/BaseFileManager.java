/*
 * Base for app file managers: subclasses create the app folder, and the shared methods use the
 * external card when it is mounted, else internal storage.
 */
package com.e3s3.framework.file;

import android.content.Context;

import java.io.File;

/**
 * 文件管理基类：SD卡优先，没有SD卡时用手机内置存储
 */
public abstract class BaseFileManager {

	protected Context mContext;

	private IStorage mSDCard = new SDCard();

	public BaseFileManager(Context context) {
		mContext = context;
	}

	/**
	 * 创建应用的文件目录
	 * 
	 * @return 创建是否成功
	 */
	public abstract Boolean createAppFolder();

	public boolean isSdcardExsit() {
		return mSDCard.getIsMounted();
	}

	/**
	 * 存储根路径，以分隔符结尾
	 */
	public String getStoragePath() {
		// Mount state is queried on every call, and a new InternalStorage is built each time it is
		// needed.
		if (isSdcardExsit()) {
			return mSDCard.getPath();
		}
		return new InternalStorage(mContext).getPath();
	}

	/**
	 * 目录不存在时创建
	 */
	public void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
