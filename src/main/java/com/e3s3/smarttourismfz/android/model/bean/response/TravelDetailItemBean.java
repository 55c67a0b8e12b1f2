/*
 * One step in a guide day, with its id, title, overview, sort position and media list read from
 * MEDIALIST.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 攻略步骤
 */
public class TravelDetailItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("DETAILID")
	private String detailId;
	@JsonProperty("DETAILTITLE")
	private String detailTitle;
	@JsonProperty("OVERVIEW")
	private String overView;
	/**
	 * An int order key taken as sent; this class does not sort anything, so callers that need step
	 * order must sort by it.
	 */
	@JsonProperty("SORT")
	private int sort;
	/**
	 * Elements are TravelDetailMediasBean, which is Serializable, so a step can be serialized
	 * together with its media.
	 */
	@JsonProperty("MEDIALIST")
	private List<TravelDetailMediasBean> medias;

	public String getDetailId() {
		return detailId;
	}

	public String getDetailTitle() {
		return detailTitle;
	}

	public String getOverView() {
		return overView;
	}

	public int getSort() {
		return sort;
	}

	public List<TravelDetailMediasBean> getMedias() {
		return medias;
	}
}
