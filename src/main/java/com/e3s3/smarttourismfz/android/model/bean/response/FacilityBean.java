/*
 * Serializable record of one facility item that Jackson fills from upper-case JSON keys. Both
 * FILTEROVERVIEW and OVERVIEW text are kept, each in its own field.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 娱乐项目
 *
 */
public class FacilityBean implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * FACILITY_ID and FACILITY_NAME land in fields named id and name, so renaming these fields
	 * leaves the JSON keys unchanged as long as the annotations stay.
	 */
	@JsonProperty("FACILITY_ID")
	private String id;
	
	@JsonProperty("FILTEROVERVIEW")
	private String filterOverView;
	
	@JsonProperty("FACILITY_NAME")
	private String name;
	
	@JsonProperty("OVERVIEW")
	private String overView;
	
	@JsonProperty("LITIMG")
	private String thumbUrl;
	
	/**
	 * TICKET is kept as a string, not a number, and is null when the key is absent.
	 */
	@JsonProperty("TICKET")
	private String ticket;

	/**
	 * filterOverView and overView are independent, so setting one never updates the other.
	 */
	public String getFilterOverView() {
		return filterOverView;
	}

	public void setFilterOverView(String filterOverView) {
		this.filterOverView = filterOverView;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOverView() {
		return overView;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	
}
