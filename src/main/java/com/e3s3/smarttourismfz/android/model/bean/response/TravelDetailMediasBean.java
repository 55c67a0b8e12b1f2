/*
 * One image of a guide step, holding the media id and thumbnail address. It is the innermost level
 * of the guide data.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 攻略步骤的图片
 */
public class TravelDetailMediasBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("MEDIAID")
	private String mediaId;
	@JsonProperty("LITIMG")
	private String litimg;

	public String getMediaId() {
		return mediaId;
	}

	public String getLitimg() {
		return litimg;
	}
}
