/*
 * Fetches the advertising pictures for a city's start or home screen, sending sn=getcityHome plus
 * cityId without login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取启动界面广告或主界面广告
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@Login(loginConfig = LoginConfigEnum.NO)
public class GetAppStartPic extends BaseSmartRequest {

	/**
	 * 城市Id
	 */
	private int cityId;

	@Override
	public String getMethodName() {
		return "getcityHome";
	}

	public int getCityId() {
		return cityId;
	}

	/**
	 * cityId is an int, so without this call the request sends cityId=0.
	 */
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
