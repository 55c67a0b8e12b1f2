/*
 * Extends the venue status record from the list view with detail-only data: outdoor PM2.5, peak
 * capacity, road conditions split by direction, road and scenery video lists, and parking lots.
 * One JSON object fills both the inherited fields and these. The Serializable contract is
 * inherited, so the nested objects must also be serializable for Java serialization to work.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ScenicDynamicsDetailBean extends ScenicDynamicsListBean {
	private static final long serialVersionUID = 1L;

	@JsonProperty("CURPM25")
	private String curPm;		//景区周边天气pm2.5

	/**
	 * This is an int, so a missing MAXVISITORS leaves 0, and any ratio of the inherited tourist
	 * count to it must handle that zero.
	 */
	@JsonProperty("MAXVISITORS")
	private int maxTourist;		//景区瞬时最大容客量

	@JsonProperty("TRAFFICLIST")
	private RoadSituation roadSituation;			//景区内路况

	@JsonProperty("VEIDOLIST")
	private List<VideoBean> roadVideos; 		//景区内路况摄像头
	@JsonProperty("SENICEVEDIOLIST")
	private List<VideoBean> scenicVideos;			//景区影像：美景

	@JsonProperty("PARKLIST")
	private List<ParkingBean> parkings;	//停车场

	public String getCurPm() {
		return curPm;
	}
	public void setCurPm(String curPm) {
		this.curPm = curPm;
	}
	public int getMaxTourist() {
		return maxTourist;
	}
	public void setMaxTourist(int maxTourist) {
		this.maxTourist = maxTourist;
	}
	public RoadSituation getRoadSituation() {
		return roadSituation;
	}
	public void setRoadSituation(RoadSituation roadSituation) {
		this.roadSituation = roadSituation;
	}
	public List<VideoBean> getRoadVideos() {
		return roadVideos;
	}
	public void setRoadVideos(List<VideoBean> roadVideos) {
		this.roadVideos = roadVideos;
	}

	public List<VideoBean> getScenicVideos() {
		return scenicVideos;
	}
	public void setScenicVideos(List<VideoBean> scenicVideos) {
		this.scenicVideos = scenicVideos;
	}
	public List<ParkingBean> getParkings() {
		return parkings;
	}
	public void setParkings(List<ParkingBean> parkings) {
		this.parkings = parkings;
	}




}
