/*
 * Requests the weather for one city, sending sn=getCityWeather and cityId without login. Caching
 * is switched on by the annotation.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取指定城市天气情况
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetCityWeather extends BaseSmartRequest {
	/**
	 * 城市Id
	 */
	private int cityId;

	@Override
	public String getMethodName() {
		return "getCityWeather";
	}

	public int getCityId() {
		return cityId;
	}

	/**
	 * An unset cityId goes out as 0.
	 */
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
