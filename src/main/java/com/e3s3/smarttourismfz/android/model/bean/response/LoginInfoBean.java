/*
 * Login response holding the SIGN value and the nested USERINFO object.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 登录信息
 */
public class LoginInfoBean {

	@JsonProperty("SIGN")
	private String sign;
	@JsonProperty("USERINFO")
	private UserInfoBean userInfo;

	public String getSign() {
		return sign;
	}

	public UserInfoBean getUserInfo() {
		return userInfo;
	}

	/**
	 * The only setter here, so the user info can be replaced after parsing while sign stays as it
	 * was received.
	 */
	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}
}
