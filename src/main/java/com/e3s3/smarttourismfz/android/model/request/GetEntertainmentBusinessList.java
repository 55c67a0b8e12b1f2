/*
 * Fetches a page of details for one leisure item as sn=getPlayDetail, the paging values and
 * playId. The call is uncached and needs no login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取休闲类商家信息集合
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetEntertainmentBusinessList extends BasePagingRequest {
	/**
	 * 休闲类ID
	 */
	private String playId = "";

	@Override
	public String getMethodName() {
		return "getPlayDetail";
	}

	public String getPlayId() {
		return playId;
	}

	/**
	 * playId starts as an empty string, so an unset value goes out empty, not as "null". Passing
	 * null here would send "null".
	 */
	public void setPlayId(String playId) {
		this.playId = playId;
	}
}
