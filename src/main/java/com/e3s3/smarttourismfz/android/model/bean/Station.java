/*
 * Serializable container that Jackson fills from three JSON keys, "data", "hot" and "other", into
 * lists of Province or SiteBean.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Station implements Serializable{
	  
	private static final long serialVersionUID = 1L;
	
	/**
	 * The data key maps to a nested list, so each element of that JSON array must itself be an
	 * array of Province objects.
	 */
	@JsonProperty("data")
	private List<List<Province>> dataList;
	@JsonProperty("hot")
	private List<Province> hotList;
	@JsonProperty("other")
	private List<SiteBean> otherList;
	
	public List<List<Province>> getDataList() {
		return dataList;
	}
	public void setDataList(List<List<Province>> dataList) {
		this.dataList = dataList;
	}
	public List<Province> getHotList() {
		return hotList;
	}
	public void setHotList(List<Province> hotList) {
		this.hotList = hotList;
	}
	public List<SiteBean> getOtherList() {
		return otherList;
	}
	public void setOtherList(List<SiteBean> otherList) {
		this.otherList = otherList;
	}
	
	
	
}
