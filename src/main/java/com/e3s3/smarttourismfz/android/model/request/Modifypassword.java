/*
 * Describes the password change call on the user-info API, posted with login required and no
 * caching. It holds the current password and the new one as plain strings; nothing here compares
 * them or checks length, so any validation has to happen before the setters are called.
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
 * 修改密码
 */
@ApiProvider(url = Constant.API_USERINFO_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class Modifypassword extends BaseSmartRequest {

	/**
	 * 原密码
	 */
	private String password;

	/**
	 * 新密码
	 */
	private String modifyPassword;

	@Override
	public String getMethodName() {
		return "modifypassword";
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getModifyPassword() {
		return modifyPassword;
	}

	public void setModifyPassword(String modifyPassword) {
		this.modifyPassword = modifyPassword;
	}
}
