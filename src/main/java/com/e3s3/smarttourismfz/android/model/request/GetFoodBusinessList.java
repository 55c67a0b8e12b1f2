/*
 * Fetches a page of details for one food item, sending sn=getFoodDetail, the paging values and
 * foodId. The call is uncached and needs no login.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 获取美食类商家信息集合
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetFoodBusinessList extends BasePagingRequest {
	/**
	 * 美食类ID
	 */
	private String foodId = "";

	@Override
	public String getMethodName() {
		return "getFoodDetail";
	}

	public String getFoodId() {
		return foodId;
	}

	/**
	 * foodId defaults to an empty string, so an unset value is sent empty rather than as "null".
	 */
	public void setFoodId(String foodId) {
		this.foodId = foodId;
	}
}
