/*
 * Splits traffic segments into two directions: SEGMENGLIST1 is decoded as forward and SEGMENGLIST2
 * as reverse. Each list is null when its key is absent.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RoadSituation implements Serializable {
private static final long serialVersionUID = 1L;
	/**
	 * The key is used exactly as spelled, and changing it would stop the field from binding.
	 */
	@JsonProperty("SEGMENGLIST1")
	private List<TrafficBean> forward;  	//正向路况
	@JsonProperty("SEGMENGLIST2")
	private List<TrafficBean> reverse;  	//逆向路况

	public List<TrafficBean> getForward() {
		return forward;
	}
	public void setForward(List<TrafficBean> forward) {
		this.forward = forward;
	}
	public List<TrafficBean> getReverse() {
		return reverse;
	}
	public void setReverse(List<TrafficBean> reverse) {
		this.reverse = reverse;
	}
}
