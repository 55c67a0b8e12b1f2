/*
 * Full travel guide detail: the text fields, a like count, linked scenic spots and the day-by-day
 * steps. Jackson parses the tree from DAYLIST through DETAILLIST to MEDIALIST into
 * TravelDetailBean, TravelDetailItemBean and TravelDetailMediasBean. Unlike its parts, this class
 * is not Serializable, so to hand the guide on, callers pass its nested lists rather than the
 * object itself.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 攻略详情
 */
public class TravelNotesDetailBean {

	@JsonProperty("TITLE")
	private String title;
	@JsonProperty("LITIMG")
	private String thumbUrl;
	@JsonProperty("CONTENT")
	private String content;
	@JsonProperty("COST")
	private String cost;
	@JsonProperty("USERNAME")
	private String userName;
	@JsonProperty("LIKES")
	private int likes;
	@JsonProperty("SCENICLIST")
	private List<ScenicsClass> scenicsClasses;
	@JsonProperty("DAYLIST")
	private ArrayList<TravelDetailBean> travelDetailList; // 按天分组的步骤

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getContent() {
		return content;
	}

	public String getCost() {
		return cost;
	}

	public String getUserName() {
		return userName;
	}

	public int getLikes() {
		return likes;
	}

	/**
	 * The only mutator, so a like can be reflected locally, for example 5 becomes 6, without
	 * reparsing the guide.
	 */
	public void setLikes(int likes) {
		this.likes = likes;
	}

	public List<ScenicsClass> getScenicsClasses() {
		return scenicsClasses;
	}

	public ArrayList<TravelDetailBean> getTravelDetailList() {
		return travelDetailList;
	}
}
