/*
 * Serializable result of an upload request, holding ID, IDCODE, QRCODE, QRCODE_URL and IS_USE as
 * Strings; the fields keep upper-case names, and each is read and set only through its camel-case
 * accessor pair.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

public class UploadResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ID;
	/**
	 * 激活码 服务器返回
	 */
	private String IDCODE;
	private String QRCODE;
	private String QRCODE_URL;
	/**
	 * Stored as the raw string value and never converted to a boolean.
	 */
	private String IS_USE;

	public String getId() {
		return ID;
	}

	public void setId(String ID) {
		this.ID = ID;
	}

	public String getIdCode() {
		return IDCODE;
	}

	public void setIdCode(String iDCODE) {
		this.IDCODE = iDCODE;
	}

	public String getQrcode() {
		return QRCODE;
	}

	public void setQrcode(String qRCODE) {
		QRCODE = qRCODE;
	}

	public String getQrcodeUrl() {
		return QRCODE_URL;
	}

	public void setQrcodeUrl(String qRCODE_URL) {
		QRCODE_URL = qRCODE_URL;
	}

	public String getIsUse() {
		return IS_USE;
	}

	public void setIsUse(String iS_USE) {
		IS_USE = iS_USE;
	}

}
