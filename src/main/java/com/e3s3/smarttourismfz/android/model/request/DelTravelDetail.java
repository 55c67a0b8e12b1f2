/*
 * Deletes one detail entry of a trip as an uncached, login-required POST. Its parameters are
 * sn=DeleteTravelDetail, the inherited pageIndex and pageSize, and detailId.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

/**
 * 删除行程详细
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/TravelHandler.ashx")
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class DelTravelDetail extends BasePagingRequest {

	/**
	 * Read by reflection and sent as detailId; if left unset it goes out as "null".
	 */
	private String detailId;

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	@Override
	public String getMethodName() {
		return "DeleteTravelDetail";
	}
}
