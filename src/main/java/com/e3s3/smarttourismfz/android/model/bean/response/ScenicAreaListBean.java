/*
 * Wraps the full scenic-area response: a modification time plus the list of area records. The
 * records are typed as the ORM database bean, so the decoded entries are already instances of that
 * type without any conversion.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 景区全部数据
 */
public class ScenicAreaListBean {

	@JsonProperty("MODIFY_TIME")
	private String modifyTime;     //更新时间

	@JsonProperty("SCENICLIST")
	private List<ScenicAreaBean> scenicList; //景区具体信息列表

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public List<ScenicAreaBean> getScenicList() {
		return scenicList;
	}

	public void setScenicList(List<ScenicAreaBean> scenicList) {
		this.scenicList = scenicList;
	}
}
