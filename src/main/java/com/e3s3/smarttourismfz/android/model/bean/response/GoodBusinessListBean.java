/*
 * Adds the SELLERS array to ItemBean; Jackson reads it into an ArrayList of BusinessBean, the same
 * shape as FoodBusinessListBean.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class GoodBusinessListBean extends ItemBean {

	private static final long serialVersionUID = 1L;
	@JsonProperty("SELLERS")
	private ArrayList<BusinessBean> businesses;

	/**
	 * Returns null, not an empty list, when SELLERS was missing.
	 */
	public ArrayList<BusinessBean> getBusinesses() {
		return businesses;
	}

	public void setBusinesses(ArrayList<BusinessBean> businesses) {
		this.businesses = businesses;
	}
}
