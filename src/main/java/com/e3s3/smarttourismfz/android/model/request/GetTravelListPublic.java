/*
 * Describes a paged query for public travel notes on the travel API, without login or caching.
 * Paging comes from BasePagingRequest; status, orderBy and scenicId are the extra values the
 * caller can set.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.smarttourismfz.common.config.Constant;

/**
 * 获取公开的游记列表
 */
@ApiProvider(url = Constant.API_TRAVELHANDLER_URL)
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetTravelListPublic extends BasePagingRequest {

	/**
	 * 游记状态
	 */
	private int status;

	/**
	 * 排序方式
	 */
	private String orderBy = "";

	/**
	 * 景区Id
	 */
	private String scenicId = "";

	@Override
	public String getMethodName() {
		return "GetTravelListPublic";
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOrderBy() {
		return orderBy;
	}

	/**
	 * orderBy and scenicId start as empty strings rather than null, so a caller that sets neither
	 * still holds "" in both.
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getScenicId() {
		return scenicId;
	}

	public void setScenicId(String scenicId) {
		this.scenicId = scenicId;
	}
}
