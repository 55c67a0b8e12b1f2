package com.e3s3.smarttourismfz.android.model.bean.response;

import com.zallario.sdk.bean.UploadResultBean;

public class UploadInfo extends UploadResultBean {

	public String code;
	public String msg;
	/**
	 * 根据code判断 VIP卡id　　ID QRCODE　　卡的标识码（二维码内容） QRCODE_URL　二维码图片路径
	 * IS_USE　是否激活 0：未激活,1：激活
	 */
	private UploadResultInfo result;
	
	/**
	 * code and msg start empty, so getResponseMsg returns "" rather than null until something is
	 * assigned.
	 */
	public UploadInfo(){
		this.code = "";
		this.msg = "";
	}

	/* (non-Javadoc)
	 * @see com.zallario.sdk.bean.UploadResultBean#getResponseMsg()
	 */
	@Override
	public String getResponseMsg() {
		return msg;
	}

	/* (non-Javadoc)
	 * @see com.zallario.sdk.bean.UploadResultBean#isSuccess()
	 */
	@Override
	public boolean isSuccess() {
		// Only the exact code "0000" counts as success. An empty or null code gives false without
		// throwing.
		return "0000".equals(code);
	}

	/* (non-Javadoc)
	 * @see com.zallario.sdk.bean.UploadResultBean#getResult()
	 */
	@Override
	public Object getResult() {
		return result;
	}

}
