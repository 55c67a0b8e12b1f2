/*
 * Tracks one file of an upload. The constructor stores the file and reads its path at once, so a
 * null file fails there. The state, bytes sent, byte range inside the request body and total
 * length start at zero and are filled in through setters.
 */
package com.zallario.sdk.bean;

import java.io.File;

/**
 * 上传任务中的一个文件，及其在请求体中的位置和进度
 */
public class UploadFileData {

	private File file;
	private String filePath;
	private int state;
	private long currentLength;
	/** 该文件在请求体中的起止字节位置 */
	private long startIndex;
	private long endIndex;
	private long totalLength;

	public UploadFileData(File file) {
		this.file = file;
		this.filePath = file.getPath();
	}

	public File getFile() {
		return file;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public long getCurrentLength() {
		return currentLength;
	}

	public void setCurrentLength(long currentLength) {
		this.currentLength = currentLength;
	}

	public long getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(long startIndex) {
		this.startIndex = startIndex;
	}

	public long getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(long endIndex) {
		this.endIndex = endIndex;
	}

	public long getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(long totalLength) {
		this.totalLength = totalLength;
	}
}
