/*
 * Result of claiming a coupon; Jackson reads the MESSAGE key into an int.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 领取优惠券结果
 */
public class HaveCouponBean {

	@JsonProperty("MESSAGE")
	private int message; // 1为领取成功

	public int getMessage() {
		return message;
	}
}
