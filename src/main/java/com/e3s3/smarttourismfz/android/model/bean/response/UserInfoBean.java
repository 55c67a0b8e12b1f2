/*
 * Profile of the signed-in user, read by Jackson from the USER_* and related keys. The id, user
 * name, avatar and email have getters only. Real name, mobile, sex, province and city also have
 * setters, so profile edits can be applied to the same instance after a successful save.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 用户信息
 */
public class UserInfoBean {

	@JsonProperty("USER_ID")
	private String userId;
	@JsonProperty("USER_NAME")
	private String userName;
	@JsonProperty("AVATAR")
	private String avatar; // 头像地址
	@JsonProperty("EMAIL")
	private String email;
	@JsonProperty("REAL_NAME")
	private String realName;
	/**
	 * Kept as text, so formatting and leading digits are preserved as sent.
	 */
	@JsonProperty("MOBILE")
	private String mobile;
	/**
	 * Kept as a string code, so comparisons must use text such as "1" and "2".
	 */
	@JsonProperty("SEX")
	private String sex; // 1男 2女
	@JsonProperty("PROVINCE")
	private String province;
	@JsonProperty("CITY")
	private String city;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getEmail() {
		return email;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
