/*
 * Sends a password recovery call as a POST marked as needing no login. BaseSmartRequest adds a
 * sign only when getLoginConfig() is true, leaving sn=findpassword plus email and userAccount.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

@ApiProvider(url = "http://www.travel-portal.example/ajax/UserInfo.ashx")
@InterfaceAttribute(RequestTypeEnum.POST)
@Login(loginConfig=LoginConfigEnum.NO)
public class FindPassword extends BaseSmartRequest {

	/**
	 * Both fields are sent under their field names, in whatever order getDeclaredFields returns.
	 * An unset field is sent as "null".
	 */
	private String email;

	private String userAccount;

	@Override
	public String getMethodName() {
		return "findpassword";
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getEmail() {
		return email;
	}

	public String getUserAccount() {
		return userAccount;
	}

}
