/*
 * One route inside a themed guide, with its title and the ordered list of sites from the
 * SCENICLIST key. The list stays null if the key is absent.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 专题导览线路
 */
public class TopicGuideLineBean {

	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("SCENICLIST")
	private List<TopicGuideLineSiteBean> topicLineSiteBeans;

	public String getTitle() {
		return title;
	}

	public List<TopicGuideLineSiteBean> getTopicLineSiteBeans() {
		return topicLineSiteBeans;
	}
}
