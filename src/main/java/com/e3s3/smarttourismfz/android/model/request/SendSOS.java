/*
 * Describes the emergency call posted to the police API base, built on BasePoliceRequest rather
 * than the base used by the other requests, with no login and no caching. HomeView.sendSos fills
 * the coordinates and user name; the class exposes setters only, with no getters.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 紧急求助（SOS），发送当前位置
 */
@ApiProvider(url = "http://api.example/police/")
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class SendSOS extends BasePoliceRequest {

	private double longitude;
	private double latitude;
	private String userName;

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String getMethodName() {
		return "sendSOS";
	}
}
