/*
 * Describes the album-list lookup on the tour API, with caching off and no login: the caller sets
 * the owning object's ID and a type string, and getMethodName gives the remote method name.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.smarttourismfz.common.config.Constant;

/**
 * 获取图集列表
 */
@ApiProvider(url = Constant.API_TOUR_URL)
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetAlbumsList extends BaseSmartRequest {

	/**
	 * 对象Id
	 */
	private String ID;

	/**
	 * Held as a String here, while the type fields of the other requests in this package are ints.
	 */
	private String type;

	@Override
	public String getMethodName() {
		return "getAlbumsList";
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
