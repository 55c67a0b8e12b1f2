/*
 * One star-rating filter option: an id and a star label, both read as strings.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 星级筛选项(assets/data/star_filters.txt)
 */
public class StarFiltersListBean {

	@JsonProperty("ID")
	private String id;
	@JsonProperty("STAR")
	private String star;

	public String getId() {
		return id;
	}

	public String getStar() {
		return star;
	}
}
