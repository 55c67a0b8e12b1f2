/*
 * Result of uploading guide images, plugged into the upload SDK through UploadResultBean's
 * overrides. Success is judged only by the code field, and the typed payload comes back as an
 * Object.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.zallario.sdk.bean.UploadResultBean;

/**
 * 攻略图片上传的结果，与UploadInfo相同，result为UploadTravelResultInfo
 */
public class UploadTraveInfo extends UploadResultBean {

	public String code;
	public String msg;
	private UploadTravelResultInfo result;

	/**
	 * code starts non-null, so isSuccess is false until a server code is assigned.
	 */
	public UploadTraveInfo() {
		this.code = "";
		this.msg = "";
	}

	@Override
	public String getResponseMsg() {
		return msg;
	}

	@Override
	public boolean isSuccess() {
		// Compares the literal first, so a null code yields false rather than throwing.
		return "0000".equals(code);
	}

	@Override
	public Object getResult() {
		return result;
	}

}
