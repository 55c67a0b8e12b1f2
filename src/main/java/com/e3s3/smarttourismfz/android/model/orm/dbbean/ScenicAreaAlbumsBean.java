/*
 * Holds one album media record of a scenic area as Jackson deserializes it: the upper-case JSON
 * keys in the @JsonProperty annotations fill the m-prefixed fields, and plain getters and setters
 * expose them. SORT and STATUS are ints, so they stay 0 when their keys are absent; the string
 * fields stay null.
 */
package com.e3s3.smarttourismfz.android.model.orm.dbbean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ScenicAreaAlbumsBean implements Serializable{
	
	/**
	 * Fixed at 1. Changing it makes Java serialization reject instances written with the earlier
	 * value.
	 */
	private static final long serialVersionUID = 1L;
	//媒体ID
	@JsonProperty("MEDIA_ID")
	private String mMediaId;
	//所属景区ID
	@JsonProperty("MAJOR_ID")
	private String mMajorId;
	//排序
	@JsonProperty("SORT")
	private int mSort;
	//创建时间
	@JsonProperty("CREATE_TIME")
	private String mCreateTime;
	//路径
	@JsonProperty("URL")
	private String mUrl;
	//缩略图
	@JsonProperty("LITIMG")
	private String mLitImg;
	//状态
	@JsonProperty("STATUS")
	private int mStatus;
	public ScenicAreaAlbumsBean() {
		super();
	}
	/**
	 * Fills only the media id; every other string stays null and every int stays 0.
	 */
	public ScenicAreaAlbumsBean(String mediaId) {
		super();
		this.mMediaId = mediaId;
	}
	public String getMediaId() {
		return mMediaId;
	}
	public void setMediaId(String mediaId) {
		this.mMediaId = mediaId;
	}
	public String getMajorId() {
		return mMajorId;
	}
	public void setMajorId(String majorId) {
		this.mMajorId = majorId;
	}
	public int getSort() {
		return mSort;
	}
	public void setSort(int sort) {
		this.mSort = sort;
	}
	public String getCreateTime() {
		return mCreateTime;
	}
	public void setCreateTime(String createTime) {
		this.mCreateTime = createTime;
	}
	public String getUrl() {
		return mUrl;
	}
	public void setUrl(String url) {
		this.mUrl = url;
	}
	public String getLitImg() {
		return mLitImg;
	}
	public void setLitImg(String litImg) {
		this.mLitImg = litImg;
	}
	public int getStatus() {
		return mStatus;
	}
	public void setStatus(int status) {
		this.mStatus = status;
	}
	
	@Override
	public String toString() {
		// Prints all seven fields under their field names, with nulls shown as "null".
		return "ScenicAreaAlbumsBean [mMediaId=" + mMediaId + ", mMajorId="
				+ mMajorId + ", mSort=" + mSort + ", mCreateTime="
				+ mCreateTime + ", mUrl=" + mUrl + ", mLitImg=" + mLitImg
				+ ", mStatus=" + mStatus + "]";
	}
}
