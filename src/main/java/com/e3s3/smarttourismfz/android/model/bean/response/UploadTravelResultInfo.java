/*
 * Serializable pair of a media id and its LITIMG image path, both raw Strings, kept in upper-case
 * fields behind camel-case getters and setters.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

public class UploadTravelResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String MEDIA_ID;
	private String LITIMG;
	public String getMediaId() {
		return MEDIA_ID;
	}
	public void setMediaId(String mEDIA_ID) {
		MEDIA_ID = mEDIA_ID;
	}
	public String getLitimg() {
		return LITIMG;
	}
	public void setLitimg(String lITIMG) {
		LITIMG = lITIMG;
	}

}
