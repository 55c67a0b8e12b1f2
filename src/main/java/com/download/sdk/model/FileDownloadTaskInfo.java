/*
 * Serializable record of one download task: its URL, save and temporary file names, status, start
 * time and byte progress, plus a notification type and the index of a bound handler. Most fields
 * are public and set directly; only the notification type and handler index go through accessors.
 */
package com.download.sdk.model;

import com.download.sdk.constants.NotifyTypeConfig;

import java.io.Serializable;

public class FileDownloadTaskInfo implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 8984167689651594413L;

	public FileDownloadTaskInfo() {
	}

	public FileDownloadTaskInfo(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	/** 任务id **/
	public long id;
	/** 下载路径 value is network dataURL, default null. **/
	public String downloadURL;
	/** 下载开始时间 **/
	public long downTime;
	/** 下载状态 **/
	public int status;
	/** 文件保存路径 **/
	public String saveFileName;
	/** 临时文件保存路径 **/
	public String tempFileName;
	/** 文件名称 **/
	public String fileName;
	/** 当前下载位移 **/
	public long currentBytes;
	/** 需要下载 总的数据量 long类型 ,单位是Byte **/
	public long totalBytes;
	
	/**
	 * Starts at -1, which the setter below refuses to write.
	 */
	private int bindHandlerIndex = -1;

	/**
	 * Defaults to no status-bar notification and takes a NotifyTypeConfig code.
	 */
	private int notice_type = NotifyTypeConfig.NOTICE_NONE;
	
	public int getNotice_type() {
		return notice_type;
	}

	public void setNotice_type(int notice_type) {
		this.notice_type = notice_type;
	}

	public int getBindHandlerIndex() {
		return bindHandlerIndex;
	}

	/**
	 * Passing -1 is ignored, so an index set once cannot be put back to -1 through this setter.
	 */
	public void setBindHandlerIndex(int bindHandlerIndex) {
		if(bindHandlerIndex != -1){
			this.bindHandlerIndex = bindHandlerIndex;
		}
	}

	
}
