/*
 * Serializable wrapper for a list of SiteBean; serializing it succeeds only if the list and every
 * SiteBean in it are serializable too.
 */
package com.e3s3.smarttourismfz.android.model.bean;

import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市及其站场列表
 */
public class CityInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SiteBean> siteBeanList;

	public List<SiteBean> getSiteBeanList() {
		return siteBeanList;
	}

	public void setSiteBeanList(List<SiteBean> siteBeanList) {
		this.siteBeanList = siteBeanList;
	}
}
