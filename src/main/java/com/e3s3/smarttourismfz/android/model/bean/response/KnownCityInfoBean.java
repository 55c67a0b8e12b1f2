/*
 * Holds the city detail response: Jackson fills dataBeanlist from the DETAILLIST array, and
 * callers read that list through the getter.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 所转城市详细信息
 */
public class KnownCityInfoBean {
	@JsonProperty("DETAILLIST")
	private List<KnownCityDataBean> dataBeanlist;

	public List<KnownCityDataBean> getDataBeanlist() {
		return dataBeanlist;
	}

	public void setDataBeanlist(List<KnownCityDataBean> dataBeanlist) {
		this.dataBeanlist = dataBeanlist;
	}

}
