/*
 * Describes sign-up for an event on the tour API, posted with login required and caching off. The
 * caller fills the event id, the person's name, phone, email and a message; all are plain strings
 * set and read without checks.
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
 * 报名参加活动
 */
@ApiProvider(url = Constant.API_TOUR_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class RegistActivity extends BaseSmartRequest {

	/**
	 * 活动Id
	 */
	private String id;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 电话
	 */
	private String phone;

	/**
	 * Email has no format check here; it is stored as given, as are phone and name.
	 */
	private String email;

	/**
	 * 留言
	 */
	private String message;

	/**
	 * Names the remote method called under the tour API base.
	 */
	@Override
	public String getMethodName() {
		return "registActivity";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
