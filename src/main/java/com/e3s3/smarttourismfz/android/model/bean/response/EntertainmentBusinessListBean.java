/*
 * Adds the FACILITYLIST array to YuleBean; Jackson reads it into an ArrayList of FacilityBean, and
 * the list stays null when the key is absent.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class EntertainmentBusinessListBean extends YuleBean {

	private static final long serialVersionUID = 1L;

	@JsonProperty("FACILITYLIST")
	private ArrayList<FacilityBean> facilitys;

	public ArrayList<FacilityBean> getFacilitys() {
		return facilitys;
	}

	public void setFacilitys(ArrayList<FacilityBean> facilitys) {
		this.facilitys = facilitys;
	}

}
