/*
 * One area filter option that Jackson fills from the DIVISION_ID and DIVISION_NAME keys. With no
 * setters, a key missing from the data leaves its field null.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 区域筛选项(assets/data/area_filters.txt)
 */
public class AreaFiltersListBean {

	@JsonProperty("DIVISION_ID")
	private String id;
	@JsonProperty("DIVISION_NAME")
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
