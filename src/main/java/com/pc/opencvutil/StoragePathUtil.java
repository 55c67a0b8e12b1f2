/*
 * Returns the external storage root if its state reads mounted, and the app's internal files
 * folder otherwise, as an absolute path callers can append file names to.
 */
package com.pc.opencvutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 临时文件存放路径：SD卡根目录，没有SD卡时为应用私有目录
 */
public class StoragePathUtil {
	private Context mContext;

	public StoragePathUtil(Context context) {
		mContext = context;
	}

	/**
	 * @return 以分隔符结尾的目录路径
	 */
	public String getSdcardPath() {
		File dir;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = Environment.getExternalStorageDirectory();
		} else {
			dir = mContext.getFilesDir();
		}
		return dir.getAbsolutePath() + File.separator;
	}
}
