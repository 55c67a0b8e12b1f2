/*
 * Jackson target that pairs a MODIFY_TIME string with the PLAYLIST array, which is mapped to
 * YuleBean items.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class YuleListBean {

	@JsonProperty("MODIFY_TIME")
	private String modifyTime;
	/**
	 * Left null, not empty, when the JSON has no PLAYLIST key, so readers must check before
	 * iterating.
	 */
	@JsonProperty("PLAYLIST")
	private List<YuleBean> yuleBeanList;

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public List<YuleBean> getYuleBeanList() {
		return yuleBeanList;
	}

	public void setYuleBeanList(List<YuleBean> yuleBeanList) {
		this.yuleBeanList = yuleBeanList;
	}

}
