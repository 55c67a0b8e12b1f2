/*
 * Describes the device's built-in storage through IStorage. Mount status and path come from
 * StorageManager's volume paths and states, which are fetched by reflection. getIsMounted and
 * getPath both walk those paths and accept the first one whose state is MEDIA_MOUNTED. Free space
 * is measured separately, with StatFs.
 */
package com.e3s3.framework.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;

/**
 * <strong>Description: </strong> 手机内置存储信息 <br>
 */
public class InternalStorage implements IStorage {

	public Context mContext;

	public InternalStorage(Context context) {
		mContext = context;
	}

	/**
	 * 得到手机所有存储设备的存储路径
	 * 
	 * @return
	 */
	public String[] getVolumnPaths() {
		// 由于getVolumePaths()是StorageManager的隐藏方法
		// 所以只能用反射得到
		StorageManager mStorageManager = (StorageManager) mContext
				.getSystemService(Context.STORAGE_SERVICE);
		// Stays null, and is returned as null, when reflection can't find or invoke
		// getVolumePaths, so callers must check for null.
		String[] paths = null;
		Method getPathMethod = null;
		try {
			getPathMethod = mStorageManager.getClass().getMethod(
					"getVolumePaths");
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}
		if (getPathMethod == null) {
			return null;
		} else {
			try {
				paths = (String[]) getPathMethod.invoke(mStorageManager);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return paths;
	}

	/**
	 * 根据存储路径，获取它的状态
	 * 
	 * @param mountPath
	 * @return
	 */
	public String getVolumeState(String mountPath) {

		// 由于getVolumeState()是StorageManager的隐藏方法
		// 所以只能用反射得到
		StorageManager mStorageManager = (StorageManager) mContext
				.getSystemService(Context.STORAGE_SERVICE);
		// Any reflection failure leaves this null, which never equals MEDIA_MOUNTED, so callers
		// treat that path as unusable.
		String state = null;
		try {
			Method getVolumeStateMethod = mStorageManager.getClass()
					.getMethod("getVolumeState", new Class[] { String.class });
			state = (String) getVolumeStateMethod.invoke(mStorageManager,
					mountPath);

		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return state;
	}

	@Override
	public long getAvailableMemorySize() {
		// 得到内置存储数据目录
		File path = Environment.getDataDirectory();
		// Measures the internal data directory, not the volume returned by getPath.
		StatFs sf = new StatFs(path.getPath());
		// Both counts are held as long before multiplying, so 4096-byte blocks × 1,000,000 free
		// blocks = 4,096,000,000 bytes doesn't overflow an int.
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		return blockSize * availCount;
	}

	@Override
	public Boolean getIsMounted() {
		String[] paths = getVolumnPaths();
		if (paths != null) {
			for (String mountPath : paths) {
				// 当手机中的某个路径状态为MOUNTED时，说明路径可用
				if (Environment.MEDIA_MOUNTED.equals(getVolumeState(mountPath))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getPath() {
		String mSDPath = null;
		String[] paths = getVolumnPaths();
		if (paths != null) {
			for (String mountPath : paths) {
				// 当手机中的某个路径状态为MOUNTED时，说明路径可用
				if (Environment.MEDIA_MOUNTED.equals(getVolumeState(mountPath))) {
					// Adds a trailing separator so callers can append file names; for example,
					// /storage/emulated/0 becomes /storage/emulated/0/. When no path is mounted,
					// null is returned.
					mSDPath = mountPath;
					if (!mSDPath.endsWith(File.separator)) {
						mSDPath += File.separator;
					}
					break;
				}
			}
		}
		return mSDPath;
	}
}
