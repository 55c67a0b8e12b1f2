/*
 * Holder for one row that links a file path to an upload record; the id fields start at zero and
 * the path at null until set.
 */
package com.zallario.sdk.bean;

/**
 * upload_files表的一行：所属上传记录rid及文件路径
 */
public class UploadFilesBean {

	private long id;
	private long rid;
	private String filePath;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getRid() {
		return rid;
	}

	public void setRid(long rid) {
		this.rid = rid;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
