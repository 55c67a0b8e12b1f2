/*
 * Jackson binds the upper-case JSON keys TRAVELID, DETAILID, SORT, DAY, OVERVIEW, MEDIAID and
 * LITIMG onto private fields; with no accessors declared, the values are reachable only by
 * reflection-based code such as that mapper.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class StrategyDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@JsonProperty("TRAVELID")
	private String travelId;
	@JsonProperty("DETAILID")
	private String detailId;
	/**
	 * 排序
	 */
	@JsonProperty("SORT")
	private int sort;
	/**
	 * 第几天
	 */
	@JsonProperty("DAY")
	private int day;
	/**
	 * 概述
	 */
	@JsonProperty("OVERVIEW")
	private String overView;
	/**
	 * 媒体ID
	 */
	@JsonProperty("MEDIAID")
	private String mediaId;
	@JsonProperty("LITIMG")
	private String litimg;
}
