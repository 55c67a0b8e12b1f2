/*
 * Integer codes for a download task's state: waiting, downloading, paused, completed, error,
 * removed and started.
 */
package com.download.sdk.constants;

/**
 * 接口回调 下载状态标识类
 * 
 * 
 */
public class DownloadStatusConfig {

	/**
	 * Sits outside the 0 to 7 range of the other codes; 5 is not assigned here.
	 */
	public static final int ACTION_FILE_DOWNLOAD_NULL = -1;

	/** 等待下载 */
	public static final int ACTION_FILE_DOWNLOAD_WAIT = 0;
	/** 正在下载 */
	public static final int ACTION_FILE_DOWNLOAD_DOWNLOADING = 1;
	/** 暂停下载 */
	public static final int ACTION_FILE_DOWNLOAD_PAUSED = 2;
	/** 下载完成 */
	public static final int ACTION_FILE_DOWNLOAD_COMPLETED = 3;
	/** 下载错误 */
	public static final int ACTION_FILE_DOWNLOAD_ERROR = 4;
	/** 已删除 */
	public static final int ACTION_FILE_DOWNLOAD_REMOVED = 6;
	/** 开始下载 */
	public static final int ACTION_FILE_DOWNLOAD_START = 7;

}
