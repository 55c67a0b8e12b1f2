/*
 * One coupon in a coupon list, read by Jackson from COUPONS_ID, SELLER_NAME and related keys. It
 * is Serializable so a whole entry can be passed along.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 优惠券
 */
public class CouponListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("COUPONS_ID")
	private String couponsId;
	@JsonProperty("SELLER_NAME")
	private String sellerName;
	@JsonProperty("LITIMG")
	private String litImg;
	/**
	 * Kept as the string the server sends; no date parsing or expiry check happens in this class.
	 */
	@JsonProperty("END_DATE")
	private String endDate; // 有效期至
	@JsonProperty("REMARK")
	private String remark;

	public String getCouponsId() {
		return couponsId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public String getLitImg() {
		return litImg;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getRemark() {
		return remark;
	}
}
