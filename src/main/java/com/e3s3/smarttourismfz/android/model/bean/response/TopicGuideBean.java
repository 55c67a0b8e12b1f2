/*
 * One themed guided-tour topic: id, title, thumbnail, overview and a highlight tag. It is
 * Serializable so a selected topic can be passed on whole.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 专题导览
 */
public class TopicGuideBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("TOPIC_ID")
	private String topicId;
	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("LITIMG")
	private String litimg;
	@JsonProperty("OVERVIEW")
	private String overview;
	/**
	 * A single string; nothing here splits it into separate tags.
	 */
	@JsonProperty("TAG")
	private String tag; // 亮点

	public String getTopicId() {
		return topicId;
	}

	public String getTitle() {
		return title;
	}

	public String getLitimg() {
		return litimg;
	}

	public String getOverview() {
		return overview;
	}

	public String getTag() {
		return tag;
	}
}
