package com.zallario.sdk;

import com.zallario.sdk.bean.UploadInfo;
import com.zallario.sdk.bean.UploadResultBean;

/**
 * 上传状态的回调接口
 *
 */
public interface UploadHandler {
	/**
	 * 上传过程中,进行实时更新
	 * 
	 * @param uploadInfo
	 *            上传进度信息
	 */
	public void onUpload(UploadInfo uploadInfo);

	/**
	 * 上传完成回调
	 * 
	 * @param mUploadFileId
	 *            上传的任务Id
	 * @param uploadResultBean
	 *            上传结果
	 */
	public void onComplete(Long mUploadFileId, UploadResultBean uploadResultBean);
}
