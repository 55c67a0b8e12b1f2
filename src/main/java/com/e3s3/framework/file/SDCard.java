/*
 * IStorage for Environment's primary external storage directory; each call reads the mount state
 * again.
 */
package com.e3s3.framework.file;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * <strong>Description: SD卡数据访问</strong> <br>
 */
public class SDCard implements IStorage {

	public SDCard() {
	}

	@Override
	public Boolean getIsMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	@Override
	public String getPath() {

		// An unmounted card yields null, so callers check for null before building file paths.
		if (!getIsMounted()) {
			return null;
		}
		File fPath = Environment.getExternalStorageDirectory();
		String path = fPath.getAbsolutePath();
		// Ensures exactly one trailing separator.
		path += path.endsWith(File.separator) ? "" : File.separator;

		return path;
	}

	@Override
	public long getAvailableMemorySize() {

		if (getIsMounted())
		{
		// 得到SDCARD文件夹
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		return blockSize * availCount;
		}
		// -1 marks unmounted storage, distinct from a real free size of zero bytes.
		return -1;
	}
}
