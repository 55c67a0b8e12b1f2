/*
 * Holds one upload task: the target URL, the files to send, extra request headers, a numeric
 * state, the index of the handler it reports to and the class the server reply is parsed into. The
 * header map is created with the bean and getmHeaderMap returns that same map, so callers add
 * headers through it. fileLists stays null until it is set.
 */
package com.zallario.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个上传任务：上传地址、文件列表、请求头、状态及结果解析类型
 */
public class UploadBean {

	/** 任务Id，也是数据库记录Id */
	private long id;
	private String url;
	/** 0停止，1上传中，2失败，3完成，4等待，5开始 */
	private int state;
	/** 回调UploadHandler的注册索引 */
	private int bindHandlerIndex;
	private ArrayList<UploadFileData> fileLists;
	/** 服务器返回结果解析成的类型，须为UploadResultBean的子类 */
	private Class<?> resultClass;
	private Map<String, String> mHeaderMap = new HashMap<String, String>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getBindHandlerIndex() {
		return bindHandlerIndex;
	}

	public void setBindHandlerIndex(int bindHandlerIndex) {
		this.bindHandlerIndex = bindHandlerIndex;
	}

	public ArrayList<UploadFileData> getFileLists() {
		return fileLists;
	}

	public void setFileLists(ArrayList<UploadFileData> fileLists) {
		this.fileLists = fileLists;
	}

	public Class<?> getResultClass() {
		return resultClass;
	}

	public void setResultClass(Class<?> resultClass) {
		this.resultClass = resultClass;
	}

	public Map<String, String> getmHeaderMap() {
		return mHeaderMap;
	}
}
