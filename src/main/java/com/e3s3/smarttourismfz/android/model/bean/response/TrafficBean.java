/*
 * Traffic state of one road section between a start and an end place.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 路段路况
 */
public class TrafficBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("STARTPLACE")
	private String startplace;
	@JsonProperty("ENDPLACE")
	private String endplace;
	/**
	 * A raw string code; turning it into display text happens elsewhere, so any code this class
	 * receives is passed through unchanged.
	 */
	@JsonProperty("STATUS")
	private String status; // 路况，见DataChangeUtil.toRoadSituation

	public String getStartplace() {
		return startplace;
	}

	public String getEndplace() {
		return endplace;
	}

	public String getStatus() {
		return status;
	}
}
