/*
 * Describes account registration on the user-info API, posted with no login required and no
 * caching. It carries the account name, email, password and a platform code; all are strings
 * stored as given, with no checks.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;
import com.e3s3.smarttourismfz.common.config.Constant;

/**
 * 会员注册
 */
@ApiProvider(url = Constant.API_USERINFO_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class Register extends BaseSmartRequest {

	/**
	 * 用户账号
	 */
	private String userAccount;

	/**
	 * Left unset, email stays null, as do the other fields; no default is assigned in this class.
	 */
	private String email;

	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * 平台类型
	 */
	private String platcode;

	@Override
	public String getMethodName() {
		return "register";
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPlatcode() {
		return platcode;
	}

	public void setPlatcode(String platcode) {
		this.platcode = platcode;
	}
}
