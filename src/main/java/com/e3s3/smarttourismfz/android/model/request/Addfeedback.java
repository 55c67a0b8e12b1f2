/*
 * Describes the feedback submission, posted to the feedback API with caching off and no login
 * needed. It carries app and device details (app id and version, OS version, phone model) next to
 * the user's name, contact and message text.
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
 * 添加意见反馈
 */
@ApiProvider(url = Constant.API_FEEDBACK_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class Addfeedback extends BaseSmartRequest {

	/**
	 * App, version and OS fields are plain strings filled by the caller; nothing here reads them
	 * from the device.
	 */
	private String appId;

	private String appVersion;

	private String osVersion;

	/**
	 * 手机型号
	 */
	private String phoneDesc;

	/**
	 * Initialised to an empty string, so a user id that is never set is held as "" rather than
	 * null; the other fields start null.
	 */
	private String userId = "";

	private String userName;

	/**
	 * 联系方式
	 */
	private String userContact;

	/**
	 * 反馈内容
	 */
	private String content;

	@Override
	public String getMethodName() {
		return "addfeedback";
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getPhoneDesc() {
		return phoneDesc;
	}

	public void setPhoneDesc(String phoneDesc) {
		this.phoneDesc = phoneDesc;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Passing null here replaces the empty default with null.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserContact() {
		return userContact;
	}

	public void setUserContact(String userContact) {
		this.userContact = userContact;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
