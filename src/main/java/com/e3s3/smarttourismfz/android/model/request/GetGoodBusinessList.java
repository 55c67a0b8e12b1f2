/*
 * Fetches a page of details for one shopping product, sending sn=getProductsDetail, the paging
 * values and productId. The call is uncached and needs no login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取购物类商家信息集合
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetGoodBusinessList extends BasePagingRequest {
	/**
	 * 商品ID
	 */
	private String productId = "";

	@Override
	public String getMethodName() {
		return "getProductsDetail";
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * productId starts empty, so it is sent as an empty value until set. A null passed here goes
	 * out as "null".
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
}
