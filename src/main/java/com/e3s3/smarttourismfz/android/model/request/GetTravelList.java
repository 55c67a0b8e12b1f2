/*
 * Describes a paged query for the current user's travel notes on the travel API; it extends
 * BasePagingRequest for paging, requires login and is the only request here marked as cacheable.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.smarttourismfz.common.config.Constant;

/**
 * 获取我的游记列表
 */
@ApiProvider(url = Constant.API_TRAVELHANDLER_URL)
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.YES)
public class GetTravelList extends BasePagingRequest {

	/**
	 * 用户Id
	 */
	private String userID = "";

	/**
	 * 游记状态
	 */
	private int status;

	@Override
	public String getMethodName() {
		return "GetTravelList";
	}

	public String getUserID() {
		return userID;
	}

	/**
	 * userID starts as an empty string, so an unset id is held as "" rather than null.
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
