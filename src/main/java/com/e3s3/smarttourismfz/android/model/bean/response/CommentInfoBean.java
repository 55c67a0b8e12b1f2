/*
 * Rating plus the list of reviews for one target, parsed together from a single response object.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 评论列表及评分
 */
public class CommentInfoBean {

	/**
	 * A float, so fractional ratings survive; a response without STARS leaves it at 0.
	 */
	@JsonProperty("STARS")
	private float stars; // 评分
	@JsonProperty("REVIEWLIST")
	private List<CommentListInfoBean> commentList;

	public float getStars() {
		return stars;
	}

	public List<CommentListInfoBean> getCommentList() {
		return commentList;
	}
}
