package com.download.sdk.model;

/**
 * 下载监听器
 * 
 * 
 */
public interface DownloadHandler {

	/**
	 * 下载状态监听
	 * 
	 * @param status 状态   
	 * @param task 当前下载任务信息
	 */
	public void onAction(int status, FileDownloadTaskInfo task);
	
}
