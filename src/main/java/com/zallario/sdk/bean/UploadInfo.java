/*
 * Progress snapshot for one upload task. Progress and total can only be given through the
 * three-argument constructor, while state and message are set afterwards. The id is a boxed Long,
 * so an instance from the no-argument constructor has a null id.
 */
package com.zallario.sdk.bean;

/**
 * 上传进度信息，回调给UploadHandler.onUpload
 */
public class UploadInfo {

	/** 上传任务Id */
	private Long id;
	/** 已上传字节数 */
	private long progress;
	/** 请求体总字节数 */
	private long total;
	/** 状态，同UploadBean */
	private int state;
	private String msg;

	public UploadInfo() {
	}

	public UploadInfo(Long id, long progress, long total) {
		this.id = id;
		this.progress = progress;
		this.total = total;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getProgress() {
		return progress;
	}

	public long getTotal() {
		return total;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
