/*
 * Deletes a saved trip as an uncached, login-required POST. Its parameters are sn=DeleteTravel,
 * the paging defaults inherited from BasePagingRequest, and travelId.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 删除行程
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/TravelHandler.ashx")
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class DelTravel extends BasePagingRequest {

	/**
	 * If this is never set it is sent as the text "null", so set it before sending.
	 */
	private String travelId;

	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	@Override
	public String getMethodName() {
		return "DeleteTravel";
	}
}
