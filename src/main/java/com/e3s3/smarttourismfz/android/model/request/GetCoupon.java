/*
 * Lists a seller's coupons page by page as an uncached GET without login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(value = RequestTypeEnum.GET, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetCoupon extends BasePagingRequest {

	/**
	 * 卖家Id
	 */
	private String sellerId;

	@Override
	public String getMethodName() {
		return "GetCoupon";
	}

	public String getSellerId() {
		return sellerId;
	}

	/**
	 * With sellerId "s1" the parameters are sn=GetCoupon, pageIndex=1, pageSize=16 and
	 * sellerId=s1. If sellerId is unset, it is sent as "null".
	 */
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
}
